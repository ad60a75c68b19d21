package miriren.sdk.lock.task

/**
 * @describe:interact task with lock and server
 */
interface Task
