/*
 * Lists the four memory card partition states, each tied to a fixed integer code from 0 to 3 in
 * declaration order.
 */
package app.memorycard.status;

public enum MemoryCardPartitionStatus {
	/**
	 * 分区挂载成功
	 */
	MEMORY_CARD_PARTITION_STATUS_MOUNT_OK(0),
	/**
	 * 分区挂载失败
	 */
	MEMORY_CARD_PARTITION_STATUS_MOUNT_FAILED(1),
	/**
	 * 分区格式化失败
	 */
	MEMORY_CARD_PARTITION_STATUS_FMT_ERROR(2),
	/**
	 * 分区发生错误
	 */
	MEMORY_CARD_PARTITION_STATUS_ERROR(3);

	public int code;

	MemoryCardPartitionStatus(int code) {
		this.code = code;
	}
}
