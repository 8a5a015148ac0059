package com.taobao.wwseller.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taobao.wwseller.login.utils.NetworkManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件操作相关类。
 */
public class FileUtils {
	public static final String TAG = "FileUtiles";

	/**
	 * 获取该文件目录下的所有文件
	 * 
	 * @param folder
	 * @return
	 */
	public static List getSubFiles(File folder) {
		// Subdirectories are left out. A missing or unreadable folder gives an empty list, not
		// null.
		List list = new ArrayList();
		File[] subs = folder.listFiles();
		if (null == subs) {
			return list;
		}
		for (int i = 0; i < subs.length; i++) {
			if (subs[i].isFile())
				list.add(subs[i]);
		}
		return list;
	}

	/**
	 * 删除指定的文件及目录下的所有文件
	 * 
	 * @param path
	 */
	public static void deleteFile(File path) {
		// Only files are deleted. Directories are walked but are not removed themselves.
		if (path.isDirectory()) {
			File[] files = path.listFiles();
			if (files == null) {
				return;
			}
			for (File f : files) {
				deleteFile(f);
			}
		} else {
			path.delete();
		}
	}

	/**
	 * 获取指定位置文件的输入流
	 * 
	 * @param path
	 * @return
	 */
	public static InputStream getLocalFileStream(String path) {
		File f = new File(path);
		// A missing file gives null, not an exception.
		if (f.exists()) {
			try {
				return new FileInputStream(f);
			} catch (FileNotFoundException e) {
				LogUtlis.e(TAG, "==><==", e);
			}
		}
		return null;
	}

	/**
	 * 截取数组的一部分，相当于一个数组。数组为空返回null，起始位置小于0就按从0开始，长度小于等于0就返回null
	 * 
	 * @param srcBytes
	 *            ：原数组
	 * @param from
	 *            ：起始位置
	 * @param end
	 *            ：结束位置
	 * @return
	 */
	public static byte[] subarray(byte[] srcBytes, int from, int end) {
		if (srcBytes == null) {
			return null;
		}
		if (from < 0) {
			from = 0;
		}
		if (end > srcBytes.length) {
			end = srcBytes.length;
		}
		// end is exclusive and now holds the copy length. For a 10-byte array, from 3 and end 20,
		// end is clamped to 10 and 7 bytes (indexes 3 to 9) are copied. With from 12 the length is
		// negative and null is returned.
		end = end - from;
		if (end <= 0) {
			return null;
		}
		byte[] toByte = new byte[end];
		System.arraycopy(srcBytes, from, toByte, 0, end);
		return toByte;
	}

	/** The part after the last '/', e.g. "a/b/c.jpg" gives "c.jpg". */
	public static String getFileName(String filePath) {
		return getFileRootAndName(filePath)[1];
	}

	/** The file name without its extension, e.g. "c.jpg" gives "c". */
	public static String getFileNameNoFormat(String filePath) {
		String name = getFileName(filePath);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/** The extension without the dot, e.g. "a/c.JPG" gives "JPG"; "" when there is none. */
	public static String getFileFormat(String filePath) {
		String name = getFileName(filePath);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public static boolean fileIsExists(String filePath) {
		return filePath != null && new File(filePath).exists();
	}

	/** The length of the file in bytes; 0 when it does not exist. */
	public static long getFileSize(String filePath) {
		return filePath == null ? 0 : new File(filePath).length();
	}

	/** A size for display: "512B", "1.5KB", "2.0MB". */
	public static String getFileSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			return String.format("%.1fKB", size / 1024.0);
		}
		return String.format("%.1fMB", size / (1024.0 * 1024.0));
	}

	public static String[] getFileRootAndName(String orignStr) {
		// With no slash, lastIndexOf gives -1, so the root is "" and the name is the whole string.
		// "a/b/c.txt" gives {"a/b/", "c.txt"}, and a trailing slash gives an empty name.
		int indexOfSlash = orignStr.lastIndexOf("/");
		String[] rootPathAndFileName = new String[] {
				orignStr.substring(0, indexOfSlash + 1),
				orignStr.substring(indexOfSlash + 1, orignStr.length()) };
		return rootPathAndFileName;
	}

	/**
	 * 检查系统中安装的包名
	 */
	public static boolean checkPkgByComPath(Context ctx, String pkgName) {
		PackageManager pm = ctx.getPackageManager();// 获得PackageManager对象
		boolean retFlag = false;
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			// Case is ignored. The loop keeps scanning after a match, which does not change the
			// result.
			if (packageInfo.packageName.equalsIgnoreCase(pkgName)) {
				retFlag = true;
			}
		}
		return retFlag;
	}

	/**
	 * 根据应用名检查应用是否已安装
	 * 
	 * @param ctx
	 * @param pkgName
	 * @return
	 */
	public static boolean checkPkgByName(Context ctx, String pkgName) {
		PackageManager pm = ctx.getPackageManager();// 获得PackageManager对象
		boolean retFlag = false;
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			// This compares the visible application label, not the package name.
			if (packageInfo.applicationInfo.loadLabel(pm).toString()
					.equalsIgnoreCase(pkgName)) {
				retFlag = true;
			}
		}
		return retFlag;
	}

	/**
	 * 获取已安装的第三方软件的数量
	 * 
	 * @param ctx
	 * @return
	 */
	public static int checkAppCount(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		packages.size();
		int num = 0;
		for (int i = 0; i < packages.size(); i++) {
			// Only packages without FLAG_SYSTEM are counted.
			if ((packages.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				num++;
			}
		}
		return num;
	}

	/***
	 * 把String的文件保存到相应的文件夹下面
	 * 
	 * @param path
	 * @param data
	 */
	public static boolean saveStringToPathFile(String path, String data) {
		boolean retBolean = true;
		FileWriter fw = null;
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Append mode keeps any existing content and adds data at the end.
			fw = new FileWriter(file, true);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(data);
			bw.flush();
			bw.close();
			fw.close();
		} catch (IOException e) {
			retBolean = false;
			LogUtlis.e(TAG, "==><==", e);
		} finally {
			closeQuietly(fw);
		}
		return retBolean;
	}

	/**
	 * 把String的文件保存到相应的文件夹下面
	 * 
	 * @param path
	 * @param data
	 */
	public static boolean saveStringFileToPath(String path, String data) {
		boolean retBolean = true;
		FileWriter writer = null;
		try {
			File f = new File(path);

			StringReader reader = new StringReader(data);
			BufferedReader b = new BufferedReader(reader);
			// FileWriter without append truncates an existing file.
			writer = new FileWriter(f);
			BufferedWriter output = new BufferedWriter(writer);
			String a = "";
			// readLine strips every line ending and newLine writes the platform separator. As a
			// result the file always ends with a separator, and empty data gives an empty file.
			while ((a = b.readLine()) != null) {
				output.write(a);
				output.newLine();
			}
			output.flush();
			output.close();
			writer.close();
			b.close();
			reader.close();

		} catch (IOException e) {
			retBolean = false;
			e.printStackTrace();
		} finally {
			closeQuietly(writer);
		}

		return retBolean;
	}

	/**
	 * 把String的文件保存到相应的文件夹下面
	 * 
	 * @param file
	 * @param data
	 */
	public static boolean saveStringFileToPath(File file, String data) {
		boolean retBolean = true;
		FileWriter writer = null;
		try {
			StringReader reader = new StringReader(data);

			BufferedReader b = new BufferedReader(reader);
			writer = new FileWriter(file);

			BufferedWriter output = new BufferedWriter(writer);

			String a = "";
			while ((a = b.readLine()) != null) {
				output.write(a);
				output.newLine();
			}
			output.flush();
			output.close();
			writer.close();
			b.close();
			reader.close();

		} catch (IOException e) {
			retBolean = false;
			e.printStackTrace();
		} finally {
			closeQuietly(writer);
		}

		return retBolean;
	}

	/**
	 * 把inputstream的流文件保存到指定的文件夹下面
	 * 
	 * @param in
	 * @param path
	 */
	public static boolean saveFileFrompackageToPath(InputStream in, String path) {
		boolean retBolean = false;
		FileOutputStream fos = null;
		try {
			File file = new File(path);
			// Deleting and recreating starts the copy from an empty file.
			if (file.exists()) {// 判断该文件之前是否已经被创建
				file.delete();
			}
			file.createNewFile();

			fos = new FileOutputStream(file);
			byte[] b = new byte[1024];
			int j = 0;
			while ((j = in.read(b)) > 0) {
				fos.write(b, 0, j);
			}
			fos.close();
			// On success the caller's stream is closed here.
			in.close();
			retBolean = true;
		} catch (IOException e) {
			LogUtlis.e("saveFileFrompackageToPath==>IOException",
					e.getMessage());
			LogUtlis.e(TAG, "==><==", e);
		} finally {
			closeQuietly(fos);
		}
		return retBolean;
	}

	/***
	 * 把Assets文件中的文件保存到指定文件夹下面
	 * 
	 * @param context
	 * @param name
	 * @param path
	 */
	public static boolean saveFileFromAssetsToPath(Context context,
			String name, String path) {
		boolean retBolean = false;
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			in = context.getAssets().open(name);
			File file = new File(path);
			if (file.exists()) {// 判断该文件之前是否已经被创建
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(file);
			byte[] b = new byte[1024];
			int j = 0;
			while ((j = in.read(b)) > 0) {
				fos.write(b, 0, j);
			}
			fos.close();
			in.close();
			retBolean = true;
		} catch (IOException e) {
			LogUtlis.e("getFileFromAssets==>IOException", e.getMessage());
			LogUtlis.e(TAG, "==><==", e);
		} finally {
			closeQuietly(fos);
			closeQuietly(in);
		}
		return retBolean;
	}

	/***
	 * 把Assets文件中的文件读出来
	 * 
	 * @param context
	 * @param name
	 */
	public static InputStream readAFileToStream(Context context, String name)
			throws IOException {
		try {
			InputStream in = context.getAssets().open(name);
			return in;
		} catch (Exception e) {
			// The failure is logged and then the original exception is rethrown to the caller.
			LogUtlis.e("FileUtil==>goToWWTishi", e.getMessage(), e);
			throw e;
		}
	}

	public static String readAFileToBuffer(Context context, String name)
			throws IOException {
		StringBuffer sb = null;
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			sb = new StringBuffer();
			String line = null;
			while ((line = br.readLine()) != null) {
				// Line endings are dropped, so the lines are concatenated with nothing between
				// them.
				sb.append(line);
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtlis.e("FileUtil==>goToWWTishi", e.getMessage(), e);
			throw e;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LogUtlis.e(TAG, "==><==", e);
				}
			}
		}
	}

	/**
	 * 获得指定路径下的文件名构成的Map
	 * 
	 * @param path
	 * @return
	 */
	public static Map getSubFileNameMap(String path) {
		Map map = new HashMap();
		List list = getSubFiles(new File(path));
		File file;
		for (int i = 0; i < list.size(); i++) {
			file = (File) list.get(i);
			// Key and value are both the name, so the map serves as a name lookup.
			map.put(file.getName(), file.getName());
		}
		return map;
	}

	/**
	 * 获得指定路径下的文件名构成的数组
	 * 
	 * @param path
	 * @return
	 */
	public static String[] getSubFileNames(String path) {
		List list = getSubFiles(new File(path));
		String[] ret = new String[list.size()];
		File file;
		for (int i = 0; i < list.size(); i++) {
			file = (File) list.get(i);
			ret[i] = file.getName();
		}

		return ret;
	}

	/**
	 * 创建文件目录。若存在相应的根目录，则创建对应的子目录
	 * pathRoot：根目录。subPath子目录 失败则返回false，成功则返回true
	 **/
	public static boolean createDirs(String pathRoot, String subPath) {
		boolean flag = true;
		// 验证目录是否存在，若不存在则创建
		File file = new File(pathRoot);
		// 验证目录是否存在
		if (!file.exists()) {
			file.mkdirs();
		}
		if (file.exists()) {
			// 验证子目录是否已存在，若不存在则创建
			File imgPath = new File(pathRoot + subPath);
			if (!imgPath.exists()) {
				flag = imgPath.mkdirs();
			}
			// This is also true when the subdirectory already existed.
			return flag;
		} else {
			return false;
		}
	}

	/**
	 * 获取某个文件的byte[]
	 * 
	 * @param pathName
	 */
	public static byte[] getFileByte(String pathName) {

		byte[] result = null;
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(
					new FileInputStream(pathName));
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
			byte[] buffer = new byte[1024];
			// The read loop runs until end of stream (-1), so a zero-length file gives an empty
			// array.
			int result1 = bis.read(buffer);
			while (-1 != result1) {
				bos.write(buffer, 0, result1);
				result1 = bis.read(buffer);
			}
			bis.close();
			return bos.toByteArray();
		} catch (Exception e) {
			LogUtlis.e("FileUtiles", "==><==", e);
		} finally {
			closeQuietly(bis);
		}
		return result;

	}

	/**
	 * 从网络上下载Apk
	 * 
	 * @param context
	 * @param httpURL
	 * @param file
	 * @return
	 */
	public static boolean retrieveApkFromNet(Context context, String httpURL,
			String file) {
		boolean retBolean = false;
		NetworkManager manager = new NetworkManager();
		try {
			// Any exception from the download is turned into false.
			retBolean = manager.urlDownloadToFile(httpURL, file);
		} catch (Exception e) {
			LogUtlis.e(TAG, "==><==", e);
		}
		return retBolean;
	}

	/**
	 * 将二进制byte数组转化为InputStream类型数据
	 * 
	 * @param bytesArr
	 * @return
	 */
	public static InputStream getInputStreamFromBytes(byte[] bytesArr) {
		try {
			// Null or empty input gives null, not an empty stream.
			if (bytesArr != null && bytesArr.length > 0) {
				return new ByteArrayInputStream(bytesArr);
			} else {
				return null;
			}
		} catch (Exception e) {
			LogUtlis.e(TAG, "==><==", e);
			return null;
		}
	}

	/**
	 * 用sourcePath路径上的文件内容取代filePath上的内容
	 * 
	 * @param filePath
	 * @param sourcePath
	 * @return
	 * @throws IOException
	 */
	public static boolean replaceFile(String filePath, String sourcePath)
			throws IOException {
		FileInputStream fin = null;
		FileOutputStream fout = null;
		try {
			// The source is opened before the target is deleted, so a missing source throws before the
			// existing target is touched.
			fin = new FileInputStream(sourcePath);
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			fout = new FileOutputStream(file);
			int byteCount = 0;
			byte[] buffer = new byte[1024];// 缓冲区
			while ((byteCount = fin.read(buffer)) > 0) {
				fout.write(buffer, 0, byteCount);
			}
			fout.close();
			fin.close();
		} finally {
			closeQuietly(fout);
			closeQuietly(fin);
		}
		// This always returns true when it completes. Failures reach the caller as IOException.
		return true;
	}

	static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				LogUtlis.e(TAG, "==><==", e);
			}
		}
	}
}
