package unnamed

/** A list bean that takes part in the pay/unlock flow (its AdExecInfo) and in multi-type lists. */
interface ExecItem : AdExecInfo
