/*
 * Static helpers for files and device storage on Android. They page a text file into fixed-size
 * byte sections trimmed at line breaks, guess a file's charset, read or write whole files, sort
 * files by extension, copy and delete files, and report storage space as bytes, percentages or
 * short size strings. The paging methods share SECTION_LENGTH and SKIP_MAX: getFilePageNumber
 * counts pages, readFileSection returns one page's text and isEndFileSection tells whether a page
 * is the last. The space methods query StatFs on the external storage or data directory, and
 * availableSpare and availableDataSpare format the result through fileSizeMsg. The only state is
 * the path constants, which are resolved from the external storage directory once, when the class
 * loads.
 */
package http.DataUtil.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class FileUtil {

	/**
	 * getCharset returns this GB2312 name when it finds neither a byte order mark nor a valid
	 * three-byte UTF-8 sequence.
	 */
	public static final String ENCODE_ANSI = "GB2312";
	public static final String ENCODE_UTF8 = "UTF-8";

	/**
	 * These path constants are built by string concatenation with the external storage directory
	 * when the class loads, so they keep that directory even if it changes later.
	 */
	public static final String BACKUP_TO_SDCARD_PATH = Environment
			.getExternalStorageDirectory() + "/data/backup/";

	public static final String BACKUP_TO_TIME = Environment
			.getExternalStorageDirectory() + "/data/backup/backup";
	
	public static final String BACKUPUSERINFO_SDCARD_PATH = Environment
	.getExternalStorageDirectory() + "/data/cache";
	
	public static final String LAUNCHLOGO_PATH = Environment
	.getExternalStorageDirectory() + "/data/cache/launchlogo";

	public static final String BACKUP_TO_USERINFO = Environment
			.getExternalStorageDirectory() + "/data/cache/backupinfo";

	/**
	 * 歌词存放路径
	 */
	public static final String CACHE_LRC = Environment
			.getExternalStorageDirectory() + "/data/cache/lrc/";

	public static final String CACHE_DB = Environment
			.getExternalStorageDirectory() + "/data/cache/";

	/** 文本一页字节数 */
	private static final int SECTION_LENGTH = 2048;

	/**
	 * Returns the page count, rounded up to whole pages. A missing file or an empty one gives 0.
	 */
	public static int getFilePageNumber(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return 0;
		}

		long lLen = file.length();
		// This pads the length up to the next multiple of SECTION_LENGTH. For 5000 bytes, 5000 %
		// 2048 = 904, the padding is 2048 - 904 = 1144, and (5000 + 1144) / 2048 = 3 pages.
		long numOfPage = lLen % SECTION_LENGTH;
		if (numOfPage > 0) {
			numOfPage = SECTION_LENGTH - numOfPage;
		}
		numOfPage = (lLen + numOfPage) / SECTION_LENGTH;
		return (int) numOfPage;
	}

	/** 取得一页，document为所有字符 */
	public static String readFileSection(String filePath, String encode,
			int page) throws IOException {
		// A page reads two sections' worth of bytes so that a line crossing the page boundary can
		// be finished from the following bytes.
		File file = new File(filePath);
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				file));
		// The byte offset of the page is page * SECTION_LENGTH. It is an int product, and the
		// return value of skip is not checked.
		in.skip(page * SECTION_LENGTH);
		byte[] temp = new byte[SECTION_LENGTH * 2];
		int read = Math.max(in.read(temp, 0, SECTION_LENGTH * 2), 0);

		in.close();

		/** 当前段中第一个\n的位置 */
		int headIndex = getIndexOfEnter(temp, 0);
		/** 下一段中第一个\n的位置 */
		int tailIndex = getIndexOfEnter(temp, SECTION_LENGTH);

		int start = 0;
		int length = SECTION_LENGTH;
		/** 第一条记录可能被破坏 */
		if (headIndex != -1 && page != 0 && headIndex <= SKIP_MAX) {
			length -= headIndex;
			start = headIndex + 1;
		}
		/** 跳过多余的部分 */
		if (tailIndex != -1 && tailIndex - SECTION_LENGTH <= SKIP_MAX) {
			// The page grows up to the first newline found within SKIP_MAX bytes past the
			// boundary. Example on page 1: first newline at 10 and next at 2100 give start 11 and
			// length 2048 - 10 + 52 = 2090, which copies temp[11..2100].
			length += tailIndex - SECTION_LENGTH;
		}

		/** 最后一页只有读到的部分 */
		length = Math.max(Math.min(length, read - start), 0);
		// The length was just clamped to the bytes actually read, so the last page or a page past
		// the end of the file, where read is 0, yields a shorter or empty string.
		byte[] newTemp = new byte[length];
		for (int i = 0, j = start; i < length; ++i, ++j) {
			newTemp[i] = temp[j];
		}
		String str = EncodingUtils.getString(newTemp, encode);
		return str;
	}

	/** 找到制定偏移量起的换行符的偏移量 */
	private static int getIndexOfEnter(byte[] temp, int startIndex) {
		// The scan runs over the whole buffer from startIndex and returns the first '\n' index, or
		// -1 when there is none.
		int EnterKey = '\n';
		for (int i = startIndex, length = temp.length; i < length; ++i) {
			if (temp[i] == EnterKey) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The largest distance, in bytes, that a newline may lie from a page boundary and still be
	 * used to trim or extend that page.
	 */
	private static final int SKIP_MAX = 256;

	/**
	 * Reports whether the given page holds fewer than SECTION_LENGTH bytes. At end of file read
	 * returns -1, which also counts as the end.
	 */
	public static boolean isEndFileSection(String filePath, String encode,
			int page) throws IOException {
		File file = new File(filePath);
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				file));
		in.skip(page * SECTION_LENGTH);
		byte[] temp = new byte[SECTION_LENGTH];
		int t = in.read(temp, 0, SECTION_LENGTH);
		in.close();

		// If the file length is an exact multiple of 2048, the last full page gives false, and
		// only the page after it gives true.
		return t < SECTION_LENGTH;
	}

	/** 根据BOM判断编码，没有BOM时按UTF-8字节规则检测，默认GB2312 */
	public static String getCharset(File file) {
		// The default stays GB2312 unless a later check changes it. An exception while reading is
		// printed and the current guess is returned.
		String charset = ENCODE_ANSI;
		byte[] first3Bytes = new byte[3];
		try (BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(file))) {
			boolean checked = false;
			bis.mark(0);
			int read = bis.read(first3Bytes, 0, 3);
			// The first two or three bytes are compared against the byte order marks for UTF-16LE,
			// UTF-16BE and UTF-8.
			if (read != -1) {
				if (first3Bytes[0] == (byte) 0xFF
						&& first3Bytes[1] == (byte) 0xFE) {
					charset = "UTF-16LE";
					checked = true;
				} else if (first3Bytes[0] == (byte) 0xFE
						&& first3Bytes[1] == (byte) 0xFF) {
					charset = "UTF-16BE";
					checked = true;
				} else if (first3Bytes[0] == (byte) 0xEF
						&& first3Bytes[1] == (byte) 0xBB
						&& first3Bytes[2] == (byte) 0xBF) {
					charset = "UTF-8";
					checked = true;
				}
				// Without a byte order mark, the scan continues from the fourth byte, because mark
				// is never reset. ASCII bytes below 0x80 are skipped.
				if (!checked) {
					int loc = 0;
					while ((read = bis.read()) != -1) {
						loc++;
						// A byte of 0xF0 or higher, or a continuation byte with no lead byte, ends
						// the scan and leaves GB2312.
						if (read >= 0xF0 || (0x80 <= read && read <= 0xBF)) {
							break;
						}
						// A two-byte lead followed by a continuation byte is accepted and the scan
						// goes on. Any other following byte stops it.
						if (0xC0 <= read && read <= 0xDF) {
							read = bis.read();
							if (0x80 <= read && read <= 0xBF) {
								continue;
							}
							break;
						}
						// The first three-byte lead byte decides the result. With two continuation
						// bytes after it, as in E4 B8 AD, the charset becomes UTF-8, and either
						// way the scan stops.
						if (0xE0 <= read && read <= 0xEF) {
							read = bis.read();
							if (0x80 <= read && read <= 0xBF) {
								read = bis.read();
								if (0x80 <= read && read <= 0xBF) {
									charset = "UTF-8";
								}
							}
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return charset;
	}

	private static final String TEXT_ENCODING = "UTF-8";

	/**
	 * Decodes the file as UTF-8 using a single read call. An IOException, such as a missing file,
	 * leaves the empty string as the result.
	 */
	public static String readFile(String filePath) {
		String str = "";
		try {
			File file = new File(filePath);
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(file));
			// The buffer size comes from file.length() cast to int.
			int length = (int) file.length();
			byte[] temp = new byte[length];
			in.read(temp, 0, length);
			str = EncodingUtils.getString(temp, TEXT_ENCODING);
			in.close();
		}

		catch (IOException e) {
		}
		return str;

	}

	/**
	 * Returns the raw bytes of the file from one read call, or null after an IOException.
	 */
	public static byte[] getFileContent(String filePath) {
		byte[] temp = null;

		try {
			File file = new File(filePath);
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(file));
			int length = (int) file.length();
			temp = new byte[length];
			in.read(temp, 0, length);
			in.close();
		}

		catch (IOException e) {
			e.printStackTrace();
			temp = null;
		}

		return temp;
	}

	public static final String STR_IMAGE = "image";
	public static final String STR_AUDIO = "audio";
	public static final String STR_VIDEO = "video";
	public static final String STR_APK = "apk";

	/**
	 * The extension is the text after the last dot, in lower case. A name without a dot uses the
	 * whole name, because lastIndexOf gives -1 and the substring starts at 0.
	 */
	public static String getMIMEType(File f, boolean isOpen) {
		String type = "";
		String fName = f.getName();
		/* 取得扩展名 */
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();

		if (isOpen == true) {
			/* 依扩展名的类型决定MimeType */
			if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
					|| end.equals("xmf") || end.equals("ogg")
					|| end.equals("wav")) {
				type = "audio";
			} else if (end.equals("3gp") || end.equals("mp4")) {
				type = "video";
			} else if (end.equals("jpg") || end.equals("gif")
					|| end.equals("png") || end.equals("jpeg")
					|| end.equals("bmp")) {
				type = "image";
			} else {
				type = "*";
			}
			type += "/*";
		} else {
			// Without isOpen, the result is the bare category, "apk" is recognised too, and
			// unknown extensions give the empty string.
			if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
					|| end.equals("xmf") || end.equals("ogg")
					|| end.equals("wav")) {
				type = "audio";
			} else if (end.equals("3gp") || end.equals("mp4")) {
				type = "video";
			} else if (end.equals("jpg") || end.equals("gif")
					|| end.equals("png") || end.equals("jpeg")
					|| end.equals("bmp")) {
				type = "image";
			} else if (end.equals("apk")) {
				type = "apk";
			}
		}
		return type;
	}

	public static String availableSpare() {
		long total = availableSdcardSpace();
		return fileSizeMsg(total);
	}

	/**
	 * Returns the used share of external storage as a whole percent, or 0 when the total is 0.
	 */
	public static int usedSdcardProgress() {
		long total = totalSdcardSpace();
		if (total != 0) {
			// Used bytes are multiplied by 100 before the integer division. A total of 1000 with
			// 250 free gives 750 * 100 / 1000 = 75.
			return (int) ((total - availableSdcardSpace()) * 100 / total);
		}
		return 0;
	}

	/**
	 * Returns 0 when the external storage directory does not exist.
	 */
	public static long totalSdcardSpace() {
		File path = Environment.getExternalStorageDirectory();
		if (!path.exists()) {
			return 0;
		}
		StatFs stat = new StatFs(path.getPath());
		long blockCount = stat.getBlockCount();
		long blockSize = stat.getBlockSize();
		// The total is the block count times the block size, multiplied as long so that large
		// volumes do not overflow int.
		long total = blockCount * blockSize;
		return total;

	}

	/**
	 * sdcard可用空间大小
	 * 
	 * @return
	 */
	public static long availableSdcardSpace() {
		File path = Environment.getExternalStorageDirectory();
		if (!path.exists()) {
			return 0;
		}
		StatFs stat = new StatFs(path.getPath());
		long availableBlocks = stat.getAvailableBlocks();
		long blockSize = stat.getBlockSize();
		long total = availableBlocks * blockSize;
		return total;
	}

	public static String availableDataSpare() {
		long total = availableData();
		return fileSizeMsg(total);
	}

	/**
	 * Returns the same whole-percent used figure for the data partition, with 0 when its total is
	 * 0.
	 */
	public static int userdDataSpareProgress() {
		long total = getTotalDataSpare();
		long translateCoefficient = 100l;
		if (total != 0) {
			return (int) ((total - availableData()) * translateCoefficient / total);
		}
		return 0;
	}

	public static long getTotalDataSpare() {
		File path = Environment.getDataDirectory();
		if (!path.exists()) {
			return 0;
		}
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long blockCount = stat.getBlockCount();
		long total = blockSize * blockCount;
		return total;
	}

	/**
	 * 内存可用空间大小
	 * 
	 * @return
	 */
	public static long availableData() {
		File path = Environment.getDataDirectory();
		if (!path.exists()) {
			return 0;
		}
		StatFs stat = new StatFs(path.getPath());
		long availableBlocks = stat.getAvailableBlocks();
		long blockSize = stat.getBlockSize();
		long total = availableBlocks * blockSize;
		return total;
	}

	/**
	 * Creates the image and lrc cache directories under external storage, but only when "/sdcard"
	 * exists.
	 */
	public static void initFileDir() {
		File file = new File("/sdcard");
		if (file.exists()) {
			file = new File(Environment.getExternalStorageDirectory()
					+ "/data/cache/image/");
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(CACHE_LRC);
			if (!file.exists()) {
				file.mkdirs();
			}
		}

	}

	/**
	 * Writes the bytes to path, creating the file first if needed. If creation fails, the method
	 * returns without writing, and a failed write is only printed.
	 */
	public static void craeteFile(String path, byte[] btImage) {
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		// FileOutputStream truncates an existing file, so the new bytes replace its old content.
		try (FileOutputStream fout = new FileOutputStream(file)) {
			fout.write(btImage);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isEixstsFile(String path) {
		File file = new File(path);
		return file.exists();
	}

	public static boolean isApkFile(String path) {
		// 取得扩展名
		try {
			String end = path.substring(path.lastIndexOf(".") + 1,
					path.length()).toLowerCase();
			return end.equals("apk");
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isApkFile(File file) {
		String mimeType = getMIMEType(file, false);
		return STR_APK.equals(mimeType);
	}

	public static boolean isExistSdCard() {
		try {
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds "/data/data/<package name>/databases/" from the context's package name.
	 */
	public static String getDBDirPath(Context context) {
		StringBuffer dirBuf = new StringBuffer();
		dirBuf.append("/data/data/");
		dirBuf.append(context.getPackageName());
		dirBuf.append("/databases/");
		return dirBuf.toString();
	}

	/**
	 * Copies oldPath into the directory newPath under the same file name. It returns false only
	 * when an exception is thrown.
	 */
	public static boolean copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File f_old = new File(oldPath);
			String f_new;
			// A separator is added only when newPath does not already end with one, so "a/" and
			// "a" both give "a/<name>".
			if (newPath.endsWith(File.separator)) {
				f_new = newPath + f_old.getName();
			} else {
				f_new = newPath + File.separator + f_old.getName();
			}
			new File(newPath).mkdirs();
			new File(f_new).createNewFile();
			// The target directory and an empty target file are created before this check, so a
			// missing source still leaves an empty file and returns true.
			if (f_old.exists()) {
				try (InputStream inStream = new FileInputStream(oldPath);
						FileOutputStream fs = new FileOutputStream(f_new)) {
					byte[] buffer = new byte[1444];
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread;
						fs.write(buffer, 0, byteread);
					}
					fs.flush();
				}
			}
			return true;
		}

		catch (Exception e) {
			return false;
		}
	}

	public static boolean createNewDir(String path) {
		try {
			File file = new File(path);
			return file.mkdirs();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Formats a byte count with one decimal place in GB, MB or KB, or as whole bytes below 1024.
	 */
	public static String fileSizeMsg(long fileS) {// 转换文件大小
		String fileSizeString = "";
		if (fileS >= 1024 * 1024 * 1024) {
			int sub_index = 0;
			// The digits are cut at the dot position plus 2. Appending "000" pads the text so the
			// cut stays in range. For 1536: 1536 / 1024 = 1.5, the dot is at 1, "1.5000" is cut to
			// "1.5", and the result is "1.5KB".
			sub_index = String.valueOf((float) fileS / (1024 * 1024 * 1024))
					.indexOf(".");
			fileSizeString = String.valueOf((float) fileS
					/ (1024 * 1024 * 1024) + "000").substring(0,
					sub_index + 2)
					+ "GB";
		} else if (fileS >= 1024 * 1024) {
			int sub_index = 0;
			sub_index = String.valueOf((float) fileS / (1024 * 1024))
					.indexOf(".");
			fileSizeString = String.valueOf((float) fileS / (1024 * 1024)
					+ "000").substring(0, sub_index + 2)
					+ "MB";
		} else if (fileS >= 1024) {
			int sub_index = 0;
			sub_index = String.valueOf((float) fileS / 1024).indexOf(".");
			fileSizeString = String.valueOf((float) fileS / 1024 + "000")
					.substring(0, sub_index + 2)
					+ "KB";
		} else if (fileS < 1024)
			fileSizeString = String.valueOf(fileS) + "B";
		return fileSizeString;
	}

	/**
	 * Like fileSizeMsg(long), but it reads the length of f and keeps two decimals. It returns the
	 * empty string when f is not a regular file.
	 */
	public static String fileSizeMsg(File f) {// 转换文件大小
		String fileSizeString = "";
		if (f.isFile()) {
			long fileS = f.length();
			if (fileS >= 1024 * 1024 * 1024) {
				int sub_index = 0;
				sub_index = String.valueOf((float) fileS / (1024 * 1024 * 1024))
						.indexOf(".");
				// Here the cut is at the dot plus 3, so 1536 bytes gives "1.50KB".
				fileSizeString = String.valueOf((float) fileS
						/ (1024 * 1024 * 1024) + "000").substring(0,
						sub_index + 3)
						+ "GB";
			} else if (fileS >= 1024 * 1024) {
				int sub_index = 0;
				sub_index = String.valueOf((float) fileS / (1024 * 1024))
						.indexOf(".");
				fileSizeString = String.valueOf((float) fileS / (1024 * 1024)
						+ "000").substring(0, sub_index + 3)
						+ "MB";
			} else if (fileS >= 1024) {
				int sub_index = 0;
				sub_index = String.valueOf((float) fileS / 1024).indexOf(".");
				fileSizeString = String.valueOf((float) fileS / 1024 + "000")
						.substring(0, sub_index + 3)
						+ "KB";
			} else if (fileS < 1024)
				fileSizeString = String.valueOf(fileS) + "B";
		}
		return fileSizeString;
	}

	/**
	 * Decodes the image with a sample size chosen from the file's length, so larger files decode
	 * to a smaller bitmap.
	 */
	public static Bitmap fitSizePic(File file) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A file of 100 KB (102400 bytes) falls in the 50–300 KB range and gets inSampleSize 4.
		if (file.length() < 20480) { // 0-20k
			opts.inSampleSize = 1;
		} else if (file.length() < 51200) { // 20-50k
			opts.inSampleSize = 2;
		} else if (file.length() < 307200) { // 50-300k
			opts.inSampleSize = 4;
		} else if (file.length() < 819200) { // 300-800k
			opts.inSampleSize = 6;
		} else if (file.length() < 1048576) { // 800-1024k
			opts.inSampleSize = 8;
		} else {
			opts.inSampleSize = 10;
		}
		Bitmap pic = BitmapFactory.decodeFile(file.getPath(), opts);
		return pic;
	}

	public static String getFileNames(String path) {
		File file = new File(path);
		return file.getName();
	}

	/**
	 * Returns the name between the last "/" and the last dot. For "/a/b/logo.png" that is "logo".
	 */
	public static String getFileName(String path) {
		String fileName = "";
		try {
			// With no dot, the end index is -1 and substring throws, so the caught exception
			// leaves the empty string.
			fileName = path.substring(path.lastIndexOf("/") + 1, path
					.lastIndexOf("."));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}
	
	/**
	 * Returns the extension with its dot, in lower case, such as ".png" for "Logo.PNG". With no
	 * dot, substring(-1) throws and the empty string is returned.
	 */
	public static String getFileSuffix(String path)
	{
		String fileName = "";
		try {
			fileName = path.substring(path.lastIndexOf(".")
					, path.length()).toLowerCase();
		} catch (Exception e) {
		}
		return fileName;
	}
	
	public static String getFilePath(String path)
	{
		File file = new File(path);
		return file.getAbsolutePath();
	}

	/**
	 * Lists only the direct child directories of path. It gives an empty list when listFiles
	 * returns null, for example when path is not a directory.
	 */
	public static List<String> getFileDirList(String path){
		List<String> tmpList = new ArrayList<String>();
		File f = new File(path);
		File[] files = f.listFiles();
		if (files != null) {
			int count = files.length;
			for (int i = 0; i < count; i++) {
				File file = files[i];
				String filePath = file.getPath();
				if (isDirectory(filePath)) {
					tmpList.add(filePath);
				}
			}
		}
		return tmpList;
	}
	
	public static boolean isDirectory(String path) {
		File f=new File(path);
		return f.isDirectory();
	}
	
	/**
	 * A true result means only that the file existed when checked; the boolean returned by delete
	 * is not consulted.
	 */
	public static boolean delFile(File file) {
		boolean isFlag = false;
		if (file.exists()) {
			file.delete();
			isFlag = true;
		}
		return isFlag;
	}
	
	public static boolean deleteFile(String file)
	{
		return delFile(new File(file));
	}
	
	/**
	 * Returns true when the path contains no backslash. checkDirPath applies the same test.
	 */
	public static boolean checkFilePath(String pathName)
	{
		return !(-1 != pathName.indexOf("\\"));
	}
	
	public static boolean checkDirPath(String pathName)
	{
		return !(-1 != pathName.indexOf("\\"));
	}
}
