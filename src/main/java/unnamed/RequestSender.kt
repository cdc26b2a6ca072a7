package unnamed

/** 业务接口的发送者，即 [ApiClient]（调用处写的 `sendObjectRequestNN` 等都在它那里）。 */
typealias RequestSender = ApiClient
