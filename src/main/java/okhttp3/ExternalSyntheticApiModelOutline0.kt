/*
 * Static JVM helpers that read a ClassValue entry or build FileSystemException and
 * NoSuchFileException from the given nullable file, other and reason strings.
 */
package okhttp3

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException

object ExternalSyntheticApiModelOutline0 {
@JvmStatic
fun getCached(clazz: ClassValue<*>, key: Class<*>): Any? {
    // ClassValue computes the value for key on first lookup and returns that cached value
    // afterwards.
    return clazz.get(key)
}

@JvmStatic
fun newFileSystemException(file: String?, other: String?, reason: String?): FileSystemException {
    return FileSystemException(file, other, reason)
}

@JvmStatic
fun newNoSuchFileException(file: String?, other: String?, reason: String?): NoSuchFileException {
    return NoSuchFileException(file, other, reason)
}

// No-op.
@JvmStatic
fun touch() {
}

// No-op.
@JvmStatic
fun touchAgain() {
}
}
