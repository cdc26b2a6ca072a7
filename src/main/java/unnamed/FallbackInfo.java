package unnamed;

/** 兜底信息：AdState.getFallbackInfo() 的返回类型，目前没有兜底数据（返回 null）。 */
public class FallbackInfo {
}
