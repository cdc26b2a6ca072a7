package unnamed

/** 设备状态 (电量、存储、网络、蓝牙), 即 [StorageState] */
typealias BatteryInfo = StorageState
