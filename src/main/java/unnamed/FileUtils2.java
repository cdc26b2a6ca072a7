/*
 * Static helpers for reading, writing, copying, compressing, sizing and deleting files on Android.
 * They cover plain java.io paths, app assets and raw resources, the app's private and external
 * directories, and MediaStore entries reached through a ContentResolver. Many helpers catch their
 * own failures, print the stack trace and return an empty, null or false result. Only unzip,
 * copyStream, copyChars and isInsideDir declare checked exceptions for the caller. Helpers chain:
 * external text writes pass through writeExternalFileLogged into writeExternalFileCore, which
 * builds the same external path as readExternalFile, and both MediaStore helpers get their Uri
 * from getOrCreateMediaUri, so even a read inserts an entry when none matches. Almost every method
 * also times its body in a finally block and prints the elapsed milliseconds only when they exceed
 * a fixed constant.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds no instance state and every member is static. appDirName feeds the external path builders
 * and rootPath feeds isNotRoot.
 */
public class FileUtils2 {

    /**
     * Inserted twice into the external path that readExternalFile and writeExternalFileCore build,
     * so both resolve the same fileName to the same file; changing it moves where both helpers
     * read and write.
     */
    public static final String appDirName = StringDecoder.emptyString("");

    public static final String defaultText = StringDecoder.emptyString("");

    /**
     * Compared by exact string equality in isNotRoot; it is private and is assigned only at class
     * initialisation in this class.
     */
    private static String rootPath = StringDecoder.emptyString("");

    /**
     * Result holder returned by getStorageStats; both fields are byte counts computed as a block
     * count times the block size.
     */
    public static class StorageStats {
        public long totalBytes;
        public long availableBytes;
    }

    /**
     * Returns the absolute paths of the regular files directly inside folderPath, skipping
     * subdirectories without descending into them. A missing path or a non-directory gives null,
     * while a caught exception gives the list gathered so far, so callers must handle both null
     * and a shorter list.
     */
    public static ArrayList<String> listFilePaths(String folderPath) {
        long _procStart = System.currentTimeMillis();
        ArrayList<String> list = new ArrayList<>();
        try {
            File dir = new File(folderPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File fileEntry = files[i];
                    if (fileEntry.isFile()) {
                        list.add(fileEntry.getAbsolutePath());
                    }
                }
                return list;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Tests for an asset by trying to open it: any exception from open, such as an unknown name,
     * turns into false. The stream is closed straight away because only the success of the open
     * matters.
     */
    public static boolean assetExists(Context context, String name) {
        InputStream is = null;
        boolean exists;
        long _procStart = System.currentTimeMillis();
        try {
            try {
                AssetManager assetManager = context.getAssets();
                if (assetManager != null) {
                    is = assetManager.open(name);
                }
                exists = true;
            } catch (Exception e) {
                e.printStackTrace();
                exists = false;
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Logs the queried name under a decoded tag and prefix whatever the outcome was.
            Log.i(StringDecoder.emptyString(""), StringDecoder.emptyString("") + name);
            return exists;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Finds the MediaStore Files row matching fileName and returns its content Uri, or inserts a
     * new row and returns the Uri from insert. The volume name, projection columns, selection
     * clause and inserted keys all come from StringDecoder, and an SDK check picks between the
     * getContentUri calls for Q and later versus older releases. Returns null if the query or the
     * insert throws; ContentResolver.insert can also return null by itself.
     */
    public static Uri getOrCreateMediaUri(Context context, String fileName) {
        long _procStart = System.currentTimeMillis();
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri volumeUri = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                    ? MediaStore.Files.getContentUri(StringDecoder.emptyString(""))
                    : MediaStore.Files.getContentUri(StringDecoder.emptyString(""));

            String[] projection = new String[]{
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
            };
            String selection = StringDecoder.emptyString("");
            // fileName travels as a bind argument for the selection rather than being concatenated
            // into the clause.
            String[] selectionArgs = new String[]{fileName};

            Cursor cursor = null;
            try {
                cursor = resolver.query(volumeUri, projection, selection, selectionArgs, null);
                // Only the first matching row is used; further rows with the same name are
                // ignored.
                if (cursor != null && cursor.moveToFirst()) {
                    // The row id is read from a decoded column and appended to the volume Uri so
                    // that the result addresses that single entry.
                    long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.emptyString("")));
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        return MediaStore.Files.getContentUri(StringDecoder.emptyString(""), id);
                    } else {
                        return MediaStore.Files.getContentUri(StringDecoder.emptyString(""), id);
                    }
                } else {
                    // No match: a fresh row is inserted carrying the file name, a decoded value
                    // and a relative location built from Environment.DIRECTORY_DOCUMENTS plus a
                    // decoded sub-folder.
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.emptyString(""), fileName);
                    values.put(StringDecoder.emptyString(""), StringDecoder.emptyString(""));

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        values.put(StringDecoder.emptyString(""), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.emptyString(""));
                    } else {
                        values.put(StringDecoder.emptyString(""), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.emptyString(""));
                    }
                    return resolver.insert(volumeUri, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after both return paths and after a caught exception, so the cursor is
                // released whichever branch ran.
                if (cursor != null) cursor.close();
            }
            return null;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Reads the whole file at the external path into a UTF-8 string. An unreadable file and a
     * failed read both give an empty string, so callers can't tell a missing file from an empty
     * one.
     */
    public static String readExternalFile(Context context, String fileName) {
        long _procStart = System.currentTimeMillis();
        try {
            // The path is external storage root + appDirName + a decoded segment + appDirName +
            // fileName, the same layout writeExternalFileCore writes to.
            String fullPath = Environment.getExternalStorageDirectory().getPath() + appDirName + StringDecoder.emptyString("") + appDirName + fileName;
            File file = new File(fullPath);
            File parentDir = file.getParentFile();
            // Parent folders are created even on this read path, so a first read prepares the
            // directory for later writes.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // canRead is also false for a missing file, so absence returns an empty string before
            // any stream is opened.
            if (!file.canRead()) return "";

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The buffer is sized from file.length() cast to int and filled by a single read
                // call, then decoded as UTF-8.
                byte[] data = new byte[(int) file.length()];
                fis.read(data);
                return new String(data, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return "";
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Total size in bytes of a file or of a whole directory tree, computed by getFilteredSize with
     * no filter.
     */
    public static long getFileSize(final File file) {
        long _procStart = System.currentTimeMillis();
        try {
            return getFilteredSize(file, null);
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Gives file.length() for a plain file or the sum over the children for a directory, and 0 for
     * a null or missing file. The filter applies only to the immediate children of the starting
     * directory, because each child is measured through getFileSize, which passes a null filter.
     * Example: a directory holding a.txt of 10 bytes, b.log of 20 and sub/c.log of 5, with a
     * filter accepting names ending in .txt, yields 10, since sub is rejected at the first level.
     */
    public static long getFilteredSize(final File file, final FilenameFilter filter) {
        long _procStart = System.currentTimeMillis();
        try {
            final File[] fileList;
            long size = 0;
            if (file != null && file.exists()) {
                if (!file.isDirectory()) {
                    size = file.length();
                } else {
                    fileList = file.listFiles(filter);
                    // listFiles returns null on an I/O error or missing permission; this directory
                    // then contributes 0.
                    if (null != fileList) {
                        for (final File child : fileList) {
                            size += getFileSize(child);
                        }
                    }
                }
            }
            return size;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Thin wrapper over readExternalFile with the same arguments and result.
     */
    public static String readExternalFileText(Context context, String fileName) {
        long _procStart = System.currentTimeMillis();
        try {
            return readExternalFile(context, fileName);
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Writes data to path, creating missing parent folders and the file first, then overwriting or
     * appending according to the flag. FileWriter encodes with the platform default charset. An
     * IOException is printed and swallowed, so the caller gets no sign of a failed write.
     */
    public static void writeText(String path, String data, boolean append) {
        long _procStart = System.currentTimeMillis();
        try {
            File file = new File(path);

            File parentDir = file.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
            }
            // 文件如果不存在，则创建
            if (!file.exists()) {
                file.createNewFile();
            }
            // append true adds to the end of the file; false replaces the existing content when
            // the writer opens.
            FileWriter fileWriter = new FileWriter(path, append);
            fileWriter.write(data);
            // 关闭写入流
            fileWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019332L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Compresses data in memory with GZIP and returns the compressed bytes. If the write is caught
     * failing, whatever reached the buffer is still returned.
     */
    public static byte[] gzipCompress(byte[] data) {
        long _procStart = System.currentTimeMillis();
        try {
            ByteArrayOutputStream byteArrayOutputStream = null;
            GZIPOutputStream gzipOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipOutputStream.write(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The GZIP stream is closed before toByteArray below because closing finishes
                // deflation and writes the trailer; reading the buffer earlier would yield a
                // truncated archive.
                if (gzipOutputStream != null) {
                    try {
                        gzipOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            byte[] byteData = null;
            if (byteArrayOutputStream != null) {
                byteData = byteArrayOutputStream.toByteArray();
            }
            return byteData;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Combines two bytes big-endian: the first byte is shifted left by 8 and ORed with the second
     * masked to 0..255, since & binds tighter than |. Example: 0x1F and 0x8B give 0x1F00 | 0x8B =
     * 0x1F8B. The first byte is not masked, so it is sign-extended: 0xFF and 0x00 give -256. arr
     * needs at least two elements.
     */
    public static int readUnsignedShort(byte[] arr) {
        long _procStart = System.currentTimeMillis();
        try {
            return arr[0] << 8 | arr[1] & 0xff;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Copies fromFile to toFile in 4 KB chunks, creating the target's parent folders and file if
     * absent and overwriting existing content. It returns quietly when the source is missing or
     * the target can't be created, and errors during the copy are swallowed, so the caller gets no
     * signal of a partial copy.
     */
    public static void copyFile(String fromFile, String toFile) {
        long _procStart = System.currentTimeMillis();
        try {
            File from = new File(fromFile);
            if (!from.exists()) return;
            File f = new File(toFile);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                try {
                    f.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            InputStream fosfrom = null;
            OutputStream fosto = null;
            try {
                fosfrom = new FileInputStream(from);
                fosto = new FileOutputStream(f);
                byte bt[] = new byte[1024 * 4];
                int c;
                // The loop stops at the first read that returns 0 or -1.
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                }
            } catch (Exception e) {
            } finally {
                try {
                    fosfrom.close();
                } catch (Exception ex) {
                }
                try {
                    // Flushed before close so buffered bytes reach the file; each close sits in
                    // its own try, so one failing does not skip the other.
                    fosto.flush();
                    fosto.close();
                } catch (Exception ex) {
                }
            }
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Pass-through to writeExternalFileCore; writeExternalText and appendExternalText both reach
     * the file through here.
     */
    private static boolean writeExternalFileLogged(Context context, String fileName, String data, boolean append, String separator) {
        long _procStart = System.currentTimeMillis();
        try {
            return writeExternalFileCore(context, fileName, data, append, separator);
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * 使用 ContentResolver 查询文件名（仅用于调试信息）
     */
    private static String getDisplayName(Context context, Uri uri) {
        // Returns the value of one decoded column from the first row for uri, or null when the
        // query gives no cursor or no rows. Exceptions are not caught here, though the finally
        // block still closes the cursor.
        long _procStart = System.currentTimeMillis();
        String displayName = null;
        Cursor cursor = null;
        try {
            String[] projection = {StringDecoder.emptyString("")};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(StringDecoder.emptyString(""));
                displayName = cursor.getString(index);
            }
        } finally {
            if (cursor != null) cursor.close();
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
        return displayName;
    }

    /**
     * Cuts everything from the last dot onward; null, empty input and names without a dot come
     * back unchanged. Examples: a.tar.gz gives a.tar, and .bashrc gives an empty string. The
     * search does not know about paths, so dir.v2/file gives dir.
     */
    public static String removeExtension(String s) {
        long _procStart = System.currentTimeMillis();
        try {
            String filename;

            if (s != null && s.length() > 0) {
                int dot = s.lastIndexOf('.');
                // A found index is always below the length, so any dot, a trailing one included,
                // is cut: name. gives name.
                if ((dot > -1) && (dot < (s.length()))) {
                    return s.substring(0, dot);
                }
            }
            filename = s;
            return filename;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Deletes the child with a decoded name inside filePath if it exists; the boolean from delete
     * is ignored.
     */
    public static void deleteNamedFile(String filePath) {
        long _procStart = System.currentTimeMillis();
        try {
            File file = new File(filePath, StringDecoder.emptyString(""));
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Copies input to output in 4 KB chunks until end of stream and returns the number of bytes
     * moved. Both streams stay open for the caller. count is an int, so totals above 2,147,483,647
     * bytes wrap to negative values.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        long _procStart = System.currentTimeMillis();
        try {
            byte[] buffer = new byte[1024 * 4];
            int count = 0;
            int n = 0;
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
            }
            return count;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Decodes the whole stream with the named charset, using copyChars into a StringWriter.
     * Returns null on an unknown encoding or a read error. Once the reader has been built, closing
     * it also closes is.
     */
    public static String readStream(InputStream is, String encoding) {
        long _procStart = System.currentTimeMillis();
        try {
            StringWriter sw;
            InputStreamReader reader = null;
            try {
                sw = new StringWriter();
                reader = new InputStreamReader(is, encoding);
                copyChars(reader, sw);
                return sw.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Copies an asset to the path chosen by getPrivateDirFile and returns that absolute path. The
     * path is assigned only after the asset opens, so a missing asset returns null, while a
     * failure after that point still returns the path, which may then hold a partial or empty
     * file.
     */
    public static String copyAssetToDir(Context context, String fname) {
        long _procStart = System.currentTimeMillis();
        try {
            AssetManager am = context.getAssets();
            InputStream is = null;
            FileOutputStream out = null;
            String outFile = null;
            try {
                is = am.open(fname);
                // getPrivateDirFile empties any existing file of the same name before this stream
                // overwrites it.
                outFile = getPrivateDirFile(context, fname);
                out = new FileOutputStream(new File(outFile));

                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    out.flush();
                }
                is.close();
                out.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return outFile;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Create a new file.
     *
     * @return the file; unless overwrite is set, an existing file is deleted and created again
     */
    public static File createFile(String fileName, boolean overwrite) {
        // With overwrite false, an existing file is deleted so that the createNewFile below yields
        // an empty file. With overwrite true, an existing file is left as it is, content included.
        // Missing parent folders are created. The File is returned even when creation failed, so
        // callers must check exists themselves.
        long _procStart = System.currentTimeMillis();
        File file = new File(fileName);
        if (!overwrite) {
            if (file.exists()) {
                file.delete();
            } else {
                // This sibling, named fileName plus a decoded suffix, is checked only when
                // fileName itself is absent.
                File correctFile = new File(fileName + StringDecoder.emptyString(""));
                if (correctFile.exists()) {
                    correctFile.delete();
                }
            }
        }
        if (!file.exists()) {
            try {
                File parentDir = file.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return file;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019322L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Deletes one file or empty directory. Returns false for null or whitespace-only names, for
     * missing paths and for a failed delete.
     */
    public static boolean deleteFile(String fileName) {
        long _procStart = System.currentTimeMillis();
        boolean result = false;
        if (fileName != null && !"".equals(fileName.trim())) {
            File file = new File(fileName);
            if (file.exists()) {
                result = file.delete();
            }
        }
        try {
            return result;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Writes data to the MediaStore entry for fileName through the ContentResolver, either
     * truncating first or appending data followed by separator. The Uri comes from
     * getOrCreateMediaUri, so a missing entry is created. Returns true once the channel write is
     * issued, and false for a missing Uri, a null stream or an IOException.
     */
    private static boolean writeMediaFile(Context context, String fileName, String data, boolean append, String separator) {
        long _procStart = System.currentTimeMillis();
        try {
            Uri fileUri = getOrCreateMediaUri(context, fileName);
            if (fileUri == null) return false;

            if (AppLogger.isLoggingEnabled()) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("")
                        + getDisplayName(context, fileUri) + StringDecoder.emptyString("") + fileUri.toString());
            }
            OutputStream os = null;
            FileChannel fileChannel = null;

            try {
                if (append) {
                    // Both branches open the stream with a decoded mode string; the append flag
                    // otherwise changes only the separator and the truncation below.
                    os = context.getContentResolver().openOutputStream(fileUri, StringDecoder.emptyString(""));
                    data = data + separator;
                } else {
                    os = context.getContentResolver().openOutputStream(fileUri, StringDecoder.emptyString(""));
                }
                if (os != null) {
                    // The cast requires the resolver to return a FileOutputStream, whose channel
                    // supports truncate; any other stream type throws ClassCastException, which
                    // the IOException catch does not handle.
                    FileOutputStream fos = (FileOutputStream) os;
                    fileChannel = fos.getChannel();
                    if (!append) {
                        // Truncating to 0 discards the old content, so a shorter rewrite leaves no
                        // tail of the previous text.
                        fileChannel.truncate(0);
                    }
                    // getBytes encodes with the platform default charset.
                    fileChannel.write(ByteBuffer.wrap(data.getBytes()));
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Write the bytes in is into file.
     */
    public static boolean writeStreamToFile(final InputStream is, final File file) {
        // Deletes any existing target, then copies is into it in 4 KB chunks. The flush and
        // file-descriptor sync in finally push the data to storage before close, even when a read
        // fails, and a sync failure is ignored. Any IOException, including failure to open the
        // target, returns false; is is left open for the caller.
        long _procStart = System.currentTimeMillis();
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            try {
                final byte[] buffer = new byte[1024 * 4];
                int read;
                // >= 0 keeps looping on zero-length reads and stops only at -1.
                while ((read = is.read(buffer)) >= 0) {
                    fos.write(buffer, 0, read);
                }
            } finally {
                fos.flush();
                try {
                    fos.getFD().sync();
                } catch (final IOException e) {
                }
                fos.close();
            }
        } catch (final IOException e) {
            return false;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
        return true;
    }

    /**
     * Creates an empty file at path and returns true only when this call created it. It returns
     * false when the file exists and forceDelete is false, when path ends with the separator, when
     * parent folders can't be made, or when createNewFile fails or throws. With forceDelete true
     * an existing file is deleted first without checking the result, so a failed delete ends in
     * createNewFile returning false.
     */
    public static boolean createNewFileSafe(String path, boolean forceDelete) {
        long _procStart = System.currentTimeMillis();
        try {
            File file = new File(path);
            if (file.exists()) {
                if (!forceDelete) {
                    System.out.println(StringDecoder.emptyString("") + path + StringDecoder.emptyString(""));
                    return false;
                }
                file.delete();
            }
            // This check runs after the deletion, so with forceDelete true a path ending in the
            // separator that names an existing empty directory deletes that directory and then
            // returns false.
            if (path.endsWith(File.separator)) {
                System.out.println(StringDecoder.emptyString("") + path + StringDecoder.emptyString(""));
                return false;
            }

            if (!file.getParentFile().exists()) {
                System.out.println(StringDecoder.emptyString(""));

                if (!file.getParentFile().mkdirs()) {
                    System.out.println(StringDecoder.emptyString(""));
                    return false;
                }
            }
            try {
                if (file.createNewFile()) {
                    System.out.println(StringDecoder.emptyString("") + path + StringDecoder.emptyString(""));
                } else {
                    System.out.println(StringDecoder.emptyString("") + path + StringDecoder.emptyString(""));
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(StringDecoder.emptyString("") + path + StringDecoder.emptyString(""));
                return false;
            }
            return true;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Reads the file through readTextWithBom, so the charset follows any byte order mark and every
     * line ends with a newline. Returns an empty string when the file can't be opened.
     */
    public static String readTextFile(String filePath) {
        long _procStart = System.currentTimeMillis();
        String output = "";
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(filePath);
            output = readTextWithBom(inStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    // readTextWithBom has already closed this stream through its reader, and a
                    // second close of a FileInputStream has no effect.
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            return output;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the total and available bytes of the external storage volume, or null when the
     * storage state differs from a decoded state string or StatFs rejects the path.
     */
    public static StorageStats getStorageStats() {
        long _procStart = System.currentTimeMillis();
        try {
            if (Environment.getExternalStorageState().equals(StringDecoder.emptyString(""))) {
                File path = Environment.getExternalStorageDirectory();
                try {
                    StatFs stat = new StatFs(path.getPath());
                    long blockCount = stat.getBlockCount();
                    long blockSize = stat.getBlockSize();
                    long availableBlocks = stat.getAvailableBlocks();
                    stat.getFreeBlocks();
                    StorageStats result = new StorageStats();
                    // All three block values are long, so large volumes don't overflow: 1,000,000
                    // blocks of 4096 bytes give 4,096,000,000 bytes.
                    result.totalBytes = blockCount * blockSize;
                    result.availableBytes = availableBlocks * blockSize;
                    return result;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Queues an append of text to path on the executor from TaskExecutor.getExecutor and returns
     * at once. The write runs later through writeText with append true, so any failure is only
     * printed where the task runs.
     */
    public static void writeTextAsync(String path, String text) {
        long _procStart = System.currentTimeMillis();
        try {
            TaskExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    long _procStart = System.currentTimeMillis();
                    try {
                        writeText(path, text, true);
                    } finally {
                        long _elapsed = System.currentTimeMillis() - _procStart;
                        if (_elapsed > 1753428019315L) {
                            System.out.println(_elapsed + "");
                        }
                    }
                }
            });
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019332L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Extracts each entry of the archive at filepath into descDir, recreating its folder structure
     * and overwriting files of the same name. Entries with an empty name, names containing a
     * decoded string, and entries whose canonical path falls outside descDir are skipped.
     * Exceptions propagate to the caller.
     */
    public static void unzip(String filepath, String descDir) throws Exception {
        long _procStart = System.currentTimeMillis();
        try {
            ZipFile zipFile = new ZipFile(filepath);
            ZipEntry entry;
            String zipEntryName;
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                zipEntryName = entry.getName();
                if (!TextUtils.isEmpty(zipEntryName) && !zipEntryName.contains(StringDecoder.emptyString(""))) {
                    String fullPath = descDir + File.separator + zipEntryName;
                    // isInsideDir compares canonical paths, so an entry named ../x, which resolves
                    // to the parent of descDir, is skipped rather than written.
                    if (!isInsideDir(new File(descDir + File.separator), new File(fullPath))) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        File filech = new File(fullPath);
                        if (!filech.exists()) {
                            filech.mkdirs();
                        }
                    } else {
                        // Zip entries may come in any order, so a file's parent folder is derived
                        // from the last separator in fullPath and created before writing.
                        String fullDirPath = fullPath.substring(0, fullPath.lastIndexOf(File.separator));
                        File file = new File(fullDirPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Each entry is copied in 1 KB chunks; bos is closed after the loop to
                        // flush its buffer, and the entry stream is released when zipFile.close
                        // runs.
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(descDir + File.separator + zipEntryName));
                        BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                        int readCount;
                        byte[] readContent = new byte[1024];
                        readCount = bis.read(readContent);
                        while (readCount != -1) {
                            bos.write(readContent, 0, readCount);
                            readCount = bis.read(readContent);
                        }
                        bos.close();
                    }
                }
            }
            zipFile.close();
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * True when the canonical path of target equals that of baseDir or lies beneath it.
     * getCanonicalPath resolves .. and symbolic links and throws IOException when it can't.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        // Adding the separator before the prefix test keeps siblings out: with base /data/out, the
        // target /data/outside/x fails startsWith(/data/out/).
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }

    /**
     * Picks a unit from thresholds of 1024^3, 1024^2 and 1024 bytes and formats the scaled value
     * with decoded patterns; below 1024 the raw long is formatted. Example: 1,572,864 bytes is at
     * least 1,048,576 but under 1,073,741,824, so the second branch gives fs = 1.5. The second and
     * third branches choose between two decoded patterns by whether fs exceeds 100.
     */
    public static String formatFileSize(long fileS) {
        long _procStart = System.currentTimeMillis();
        try {
            String fileSizeString;
            if (fileS >= 1024 * 1024 * 1024) {
                fileSizeString = String.format(StringDecoder.emptyString(""), (float) fileS / (1024 * 1024 * 1024));
            } else if (fileS >= 1024 * 1024) {
                float fs = (float) fileS / (1024 * 1024);
                fileSizeString = String.format(StringDecoder.emptyString(fs > 100 ? "" : ""), fs);
            } else if (fileS >= 1024) {
                float fs = (float) fileS / 1024;
                fileSizeString = String.format(StringDecoder.emptyString(fs > 100 ? "" : ""), fs);
            } else {
                fileSizeString = String.format(StringDecoder.emptyString(""), fileS);
            }
            return fileSizeString;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the text before the last '/', or an empty string when there is none. Examples:
     * /a/b.txt gives /a, /x gives an empty string, and a/b/ gives a/b. Only '/' counts as a
     * separator.
     */
    public static String getParentPath(String path) {
        long _procStart = System.currentTimeMillis();
        try {
            int index = path.lastIndexOf('/');
            String parentPath = "";
            if (index != -1) {
                parentPath = path.substring(0, index);
            }
            return parentPath;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Overwrites the external file through writeExternalFileLogged; the empty separator is never
     * used because append is false.
     */
    public static boolean writeExternalText(Context context, String fileName, String data) {
        long _procStart = System.currentTimeMillis();
        try {
            return writeExternalFileLogged(context, fileName, data, false, "");
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Any exception, including the NullPointerException that new File throws for a null path,
     * yields false.
     */
    public static boolean fileExists(String f) {
        long _procStart = System.currentTimeMillis();
        try {
            boolean exist = false;
            try {
                exist = new File(f).exists();
            } catch (Exception e) {
            }
            return exist;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the trimmed text of at most the first 128 bytes of a raw resource, read with a
     * single read call and decoded with the platform default charset. A null context, an empty
     * resource or any Throwable, a missing resource id included, gives null.
     */
    public static String readRawResource(Context context, int resourceId) {
        long _procStart = System.currentTimeMillis();
        try {
            if (context == null) return null;

            InputStream inputStream = null;
            String version = null;
            try {
                inputStream = context.getResources().openRawResource(resourceId);
                if (inputStream != null) {
                    int length = 128;
                    byte[] buffer = new byte[length];
                    int size = inputStream.read(buffer);
                    if (size > 0) {
                        version = new String(buffer, 0, size).trim();
                    }
                }
            } catch (Throwable te) {
                te.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return version;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Appends data and then separator to the external file; writeExternalFileCore does the
     * joining.
     */
    public static boolean appendExternalText(Context context, String fileName, String data, String separator) {
        long _procStart = System.currentTimeMillis();
        try {
            return writeExternalFileLogged(context, fileName, data, true, separator);
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Overwrites path with data encoded in the platform default charset. No parent folders are
     * created, so a missing folder makes the open fail, and that failure is only printed.
     */
    public static void writeString(String path, String data) {
        long _procStart = System.currentTimeMillis();
        try {
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(path);
                fos.write(data.getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Loads the icon of an APK archive that does not have to be installed. getPackageArchiveInfo
     * parses the archive, and a parse failure or running out of memory while loading gives null.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        long _procStart = System.currentTimeMillis();

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                // Pointing both source paths at apkPath lets loadIcon read the icon resource from
                // the archive file itself.
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
                try {
                    return appInfo.loadIcon(pm);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            return null;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Recreates fileName through createFile with overwrite false, which removes any existing file
     * first, then writes b. Returns true only when write, flush and close all succeed; every
     * exception becomes false.
     */
    public static boolean writeBytes(byte[] b, String fileName) {
        long _procStart = System.currentTimeMillis();
        boolean result = false;
        try {
            File file = createFile(fileName, false);
            FileOutputStream fout = new FileOutputStream(file);
            fout.write(b);
            fout.flush();
            fout.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return result;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019322L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot. Examples:
     * a.tar.gz gives gz and name. gives an empty string. The dot may belong to a folder, as in
     * dir.v2/file, which gives v2/file.
     */
    public static String getFileExtension(String fileName) {
        long _procStart = System.currentTimeMillis();
        try {
            String formatName = "";
            int index = fileName.lastIndexOf('.');
            if (index != -1) {
                formatName = fileName.substring(index + 1, fileName.length());
            }
            return formatName;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Copies an asset to the app's internal files directory under the same name through
     * openFileOutput in private mode, replacing any existing file. The returned path is built from
     * getFilesDir apart from the copy, so it comes back even when the asset is missing or the copy
     * fails.
     */
    public static String copyAssetToFilesDir(Context context, String fname) {
        long _procStart = System.currentTimeMillis();
        try {
            AssetManager am = context.getAssets();
            InputStream is = null;
            FileOutputStream out = null;
            try {
                is = am.open(fname);
                out = context.openFileOutput(fname, Context.MODE_PRIVATE);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    out.flush();
                }
                is.close();
                out.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return new File(context.getFilesDir(), fname).getPath();
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the text after the last dot, or the input itself when there is no dot or the dot is
     * the last character. Examples: photo.jpg gives jpg, name. gives name., and noext gives noext;
     * null and empty input are returned as they are.
     */
    public static String getFileExtensionOrSelf(String fileName) {
        long _procStart = System.currentTimeMillis();
        try {
            if (fileName == null || fileName.length() <= 0) {
                return fileName;
            }

            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot + 1);
            }
            return fileName;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Writes bitmap to filename in the given format at quality 100 and returns the result of
     * compress. A null or recycled bitmap returns false before the file is touched. createFile
     * also creates missing parent folders, which the FileOutputStream constructor would not do.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filename, Bitmap.CompressFormat format) {
        long _procStart = System.currentTimeMillis();
        boolean result = false;
        try {
            if (bitmap == null || bitmap.isRecycled()) return result;
            try {
                createFile(filename, false);
                OutputStream out = new FileOutputStream(filename);
                result = bitmap.compress(format, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019322L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * 使用 ContentResolver 读取文件内容
     */
    private static String readUriText(Context context, String fileName) {
        // Reads the MediaStore entry for fileName as text through the ContentResolver. The Uri
        // comes from getOrCreateMediaUri, so a name with no entry gets one inserted and the read
        // runs against it. Returns an empty string when no Uri is obtained or reading fails.
        long _procStart = System.currentTimeMillis();
        InputStream inputStream = null;
        try {
            Uri fileUri = getOrCreateMediaUri(context, fileName);
            if (fileUri == null) {
                return "";
            }

            if (AppLogger.isLoggingEnabled()) {
                AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("")
                        + getDisplayName(context, fileUri) + StringDecoder.emptyString("") + fileUri.toString());
            }

            try {
                inputStream = context.getContentResolver().openInputStream(fileUri);
                // An InputStreamReader built without a charset decodes with the platform default.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                // readLine drops line terminators, and each line gets a newline back, so a last
                // line without one gains one: a, newline, b becomes a, newline, b, newline.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                    stringBuilder.append("\n"); // 添加换行符以保持格式
                }

                return stringBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Copies source to target through writeStreamToFile, which deletes and recreates target, while
     * the source stream is opened and closed here. Returns false if source can't be opened or the
     * copy fails.
     */
    public static boolean copyFileTo(final File source, final File target) {
        long _procStart = System.currentTimeMillis();
        try {
            boolean result;
            try {
                final InputStream is = new FileInputStream(source);
                try {
                    result = writeStreamToFile(is, target);
                } finally {
                    is.close();
                }
            } catch (final IOException e) {
                result = false;
            }
            return result;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Decodes src to text, inflating it first when its first two bytes are the GZIP magic 0x1F
     * 0x8B; other input is read as it is, with a decoded charset name. Line terminators are
     * dropped with nothing in their place, so a, newline, b becomes ab. src must hold at least two
     * bytes, since the header copy sits outside the catch. A read failure returns the lines joined
     * before it.
     */
    public static String gunzipToString(byte[] src) {
        long _procStart = System.currentTimeMillis();
        try {
            byte[] buffer = new byte[2];
            buffer[0] = src[0];
            buffer[1] = src[1];
            // For a GZIP header, readUnsignedShort gives (0x1F << 8) | 0x8B = 0x1F8B, which
            // matches the check below.
            int magic = readUnsignedShort(buffer);
            boolean gzipEncoded = (magic == 0x1f8b);
            StringBuilder buf = new StringBuilder();
            try {
                InputStream inputStream = new ByteArrayInputStream(src);
                if (gzipEncoded) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                String txt;
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.emptyString("")), 1000);
                while ((txt = in.readLine()) != null) {
                    buf.append(txt);
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String unzipped = buf.toString();
            return unzipped;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019331L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Chooses a reader charset from the first bytes of the stream, then returns every line each
     * followed by a newline. The charset names are decoded strings, and the branches test, in
     * order, EF BB BF, FF FE, FE FF and FF FF before a fallback. Closing br in finally also closes
     * inputStream. An IOException returns the lines read before it.
     */
    public static String readTextWithBom(InputStream inputStream) {
        long _procStart = System.currentTimeMillis();
        String output = "";
        BufferedReader br = null;
        String line;
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            // mark with a limit of 4 followed by reset rewinds the three peeked bytes, so any byte
            // order mark stays in the stream handed to the reader.
            bis.mark(4);
            byte[] firstThreeBytes = new byte[3];
            // A stream shorter than three bytes leaves the unfilled slots at 0; an empty stream
            // leaves all three at 0 and takes the fallback, while a two-byte FF FE still matches
            // its branch.
            bis.read(firstThreeBytes);
            bis.reset();

            if (firstThreeBytes[0] == (byte) 0xEF && firstThreeBytes[1] == (byte) 0xBB && firstThreeBytes[2] == (byte) 0xBF) {
                br = new BufferedReader(new InputStreamReader(bis, StringDecoder.emptyString("")));
            } else if (firstThreeBytes[0] == (byte) 0xFF && firstThreeBytes[1] == (byte) 0xFE) {
                br = new BufferedReader(new InputStreamReader(bis, StringDecoder.emptyString("")));
            } else if (firstThreeBytes[0] == (byte) 0xFE && firstThreeBytes[1] == (byte) 0xFF) {
                br = new BufferedReader(new InputStreamReader(bis, StringDecoder.emptyString("")));
            } else if (firstThreeBytes[0] == (byte) 0xFF && firstThreeBytes[1] == (byte) 0xFF) {
                br = new BufferedReader(new InputStreamReader(bis, StringDecoder.emptyString("")));
            } else {
                br = new BufferedReader(new InputStreamReader(bis, StringDecoder.emptyString("")));
            }

            line = br.readLine();
            while (line != null) {
                output = output + line + "\n";
                line = br.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019332L) {
                System.out.println(_elapsed + "");
            }
        }
        return output;
    }

    /**
     * Writes to the external path it shares with readExternalFile, creating parent folders first.
     * When appending, separator goes after data, so appending a and then b with a newline
     * separator leaves a, newline, b, newline. Each write is logged with its path and data through
     * AppLogger.info, without the isLoggingEnabled check that the MediaStore helpers make. Returns
     * true right after the write; close runs in finally and its failure is only printed.
     */
    private static boolean writeExternalFileCore(Context context, String fileName, String data, boolean append, String separator) {
        long _procStart = System.currentTimeMillis();
        String filePath = Environment.getExternalStorageDirectory().getPath() + appDirName + StringDecoder.emptyString("") + appDirName + fileName;
        FileWriter fr = null;
        try {
            File txtFile = new File(filePath);

            File parentDir = txtFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // FileWriter uses the platform default charset and, with append false, truncates the
            // file when it opens.
            fr = new FileWriter(txtFile, append);
            if (append) {
                data = data + separator;
            }
            fr.write(data);
            AppLogger.info(StringDecoder.emptyString(""), StringDecoder.emptyString("") + filePath + StringDecoder.emptyString("") + data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
        return false;
    }

    /**
     * Same as writeText with append true, run on the calling thread; writeTextAsync is the queued
     * variant.
     */
    public static void appendText(String path, String text) {
        long _procStart = System.currentTimeMillis();
        try {
            writeText(path, text, true);
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019332L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the text after the last '/'. A name without any '/' gives an empty string rather
     * than itself: b.txt gives an empty string, /a/b.txt gives b.txt, and /a/ gives an empty
     * string.
     */
    public static String getFileName(String pathName) {
        long _procStart = System.currentTimeMillis();
        try {
            String fileName = "";
            int index = pathName.lastIndexOf('/');
            if (index != -1) {
                fileName = pathName.substring(index + 1);
            }
            return fileName;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the app-specific external directory for desType and falls back to the internal
     * getFilesDir when that call returns null, for example when shared storage is unavailable. A
     * null desType selects the root of the external files directory.
     */
    public static File getAppFilesDir(Context mContext, String desType) {
        long _procStart = System.currentTimeMillis();
        try {
            File file = mContext.getExternalFilesDir(desType);
            if (file == null) {
                file = mContext.getFilesDir();
            }
            return file;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019333L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Formats the instant with the date and time formats from the device locale and its 12/24-hour
     * setting, joined by one space; timeInMilliseconds counts from the epoch.
     */
    public static String formatDateTime(Context context, long timeInMilliseconds) {
        long _procStart = System.currentTimeMillis();
        try {
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
            Date date = new Date(timeInMilliseconds);
            return dateFormat.format(date) + " " + timeFormat.format(date);
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Path of the primary external storage root, as given by Environment.
     */
    public static String getExternalStoragePath() {
        long _procStart = System.currentTimeMillis();
        try {
            return Environment.getExternalStorageDirectory().getPath();
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Returns the text before the last dot, or an empty string when there is no dot, where
     * removeExtension returns the input unchanged. Examples: /a/b.txt gives /a/b, and README gives
     * an empty string.
     */
    public static String getNameWithoutExtension(String pathName) {
        long _procStart = System.currentTimeMillis();
        try {
            String fileName = "";
            int index = pathName.lastIndexOf('.');
            if (index != -1) {
                fileName = pathName.substring(0, index);
            }
            return fileName;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Reads the whole file as text through readStream with a decoded charset. A null or empty
     * path, a missing file and a read failure all give null, so null does not say which case
     * happened.
     */
    public static String readFileText(String filePath) {
        long _procStart = System.currentTimeMillis();
        try {
            if (filePath == null || "".equals(filePath)) {
                return null;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            String output = null;
            FileInputStream inStream = null;
            try {
                inStream = new FileInputStream(file);
                // readStream closes inStream through its reader once that reader is built; if it
                // isn't, the close below is the only one.
                output = readStream(inStream, StringDecoder.emptyString(""));
            } catch (Exception e) {
                e.printStackTrace();
                output = null;
            } finally {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return output;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Deletes a directory and everything under it, depth first, and returns true only when the
     * directory itself is removed. A missing path or a plain file gives false. It stops at the
     * first child that can't be deleted and returns false, leaving that child and any child not
     * yet visited in place.
     */
    public static boolean deleteRecursively(String dirPath) {
        long _procStart = System.currentTimeMillis();
        try {
            boolean result = true;
            String separator = File.separator;
            // A trailing separator is added before the File is built; File normalises it away, so
            // /a/b and /a/b/ name the same directory.
            if (!dirPath.endsWith(separator)) {
                dirPath = dirPath + separator;
            }
            File file = new File(dirPath);
            if (file.exists() && file.isDirectory()) {
                File[] subFiles = file.listFiles();
                for (int i = 0; i < subFiles.length; i++) {
                    if (subFiles[i].isFile()) {
                        result = deleteFile(subFiles[i].getAbsolutePath());
                        if (!result) {
                            break;
                        }
                    } else {
                        result = deleteRecursively(subFiles[i].getAbsolutePath());
                        if (!result) {
                            break;
                        }
                    }
                }
            } else {
                return false;
            }
            if (!result) {
                return false;
            }
            // The directory goes last because File.delete fails on a directory that still has
            // entries.
            if (file.delete()) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * True unless path equals rootPath exactly. No normalisation is done, so a trailing separator
     * or another spelling of the same folder counts as not root.
     */
    public static boolean isNotRoot(String path) {
        long _procStart = System.currentTimeMillis();
        try {
            return !path.equals(rootPath);
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Deletes the direct children of a directory with deleteFile and then the directory itself, or
     * simply deletes a plain file. The result reflects only the final delete. deleteFile can't
     * remove a non-empty subdirectory, which keeps the parent non-empty too: a folder holding file
     * a and subfolder s with x inside ends with a gone, s kept and false returned. Null, empty or
     * missing paths give false.
     */
    public static boolean clearDirectory(String fileName) {
        long _procStart = System.currentTimeMillis();
        try {
            boolean result = false;
            if (fileName == null || "".equals(fileName)) {
                return result;
            } else {
                File file = new File(fileName);
                if (file.exists()) {
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        for (File f : files) {
                            deleteFile(f.getAbsolutePath());
                        }
                    }
                    result = file.delete();
                } else {
                    return result;
                }
            }
            return result;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Char counterpart of copyStream: it copies in 4096-char chunks until end of input, returns
     * the int count and leaves both streams open for the caller.
     */
    private static int copyChars(Reader input, Writer output) throws IOException {
        long _procStart = System.currentTimeMillis();
        try {
            char[] buffer = new char[1024 * 4];
            int count = 0;
            int n = 0;
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
            }
            return count;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019325L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Makes sure desFilePath exists as a directory, then creates an empty child file with a
     * decoded name inside it if that file is absent.
     */
    public static void createDirWithFile(String desFilePath) {
        long _procStart = System.currentTimeMillis();
        try {
            File dir = new File(desFilePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(desFilePath, StringDecoder.emptyString(""));
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Reads the whole file into a byte array sized from file.length() cast to int, with one read
     * through buffered wrappers. Returns null when the file can't be opened; closing fis releases
     * the file, as the wrappers hold no other resource.
     */
    public static byte[] readFileBytes(String filePath) {
        long _procStart = System.currentTimeMillis();
        try {
            byte[] buffer = null;
            try {
                File file = new File(filePath);
                FileInputStream fis = new FileInputStream(file);
                DataInputStream dis = new DataInputStream(fis);
                BufferedInputStream bis = new BufferedInputStream(dis);
                buffer = new byte[(int) file.length()];
                bis.read(buffer);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return buffer;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Creates filePath and any missing parents; the mkdirs result is not checked, so the caller
     * gets no signal when it fails.
     */
    public static void createDirectory(String filePath) {
        long _procStart = System.currentTimeMillis();
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Compares the current external storage state with a decoded state string; getStorageStats
     * makes the same comparison with the operands swapped.
     */
    public static boolean isExternalStorageMounted() {
        long _procStart = System.currentTimeMillis();
        try {
            return StringDecoder.emptyString("").equals(Environment.getExternalStorageState());
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }

    /**
     * Resolves name inside a private app directory obtained from context.getDir with a decoded
     * name, which creates that directory when needed. An existing file of that name is deleted and
     * recreated empty, while a missing one is not created here; the FileOutputStream in
     * copyAssetToDir creates it. The absolute path is logged and returned.
     */
    private static String getPrivateDirFile(Context context, String name) {
        long _procStart = System.currentTimeMillis();
        try {
            StringDecoder.emptyString("");
            String filePath = context.getDir(StringDecoder.emptyString(""), Context.MODE_PRIVATE).getAbsolutePath();
            File fileTest = new File(filePath);
            try {
                if (!fileTest.exists()) fileTest.mkdirs();
                fileTest = new File(filePath + File.separator + name);
                if (fileTest.exists()) {
                    fileTest.delete();
                    fileTest.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String path = fileTest.getAbsolutePath();
            Log.i(StringDecoder.emptyString(""), StringDecoder.emptyString("") + path);
            return path;
        } finally {
            long _elapsed = System.currentTimeMillis() - _procStart;
            if (_elapsed > 1753428019323L) {
                System.out.println(_elapsed + "");
            }
        }
    }
}
