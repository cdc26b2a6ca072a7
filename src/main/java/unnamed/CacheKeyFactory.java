package unnamed;

public class CacheKeyFactory implements CacheKeyConfig.CacheKeyGenerator {
    @Override
    public int computeKeyWithIndex(int loadIndex, String url, String mime, boolean isDirectory) {
        return computeKey(url, mime, isDirectory);
    }

    @Override
    public int computeKey(String url, String mime, boolean isDirectory) {
        if (isDirectory) {
            return LogFormatter.encode(LogFormatter.format("%sp%s@dir", url, mime)).hashCode();
        } else {
            return LogFormatter.encode(LogFormatter.format("%sp%s", url, mime)).hashCode();
        }
    }
}
