/*
 * Detects SELinux support by scanning /proc/filesystems for selinuxfs, and finds its mount point
 * by scanning /proc/mounts for an entry of type selinuxfs. Both methods close the stream in a
 * finally block and pass any IOException to the caller.
 */
package app.device;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class SeLinux {

  static {
    LogUtils.tag(SeLinux.class);
  }

  public static boolean isSelinuxSupported() throws IOException {
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream("/proc/filesystems");
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
      String readLine;
      do {
        readLine = bufferedReader.readLine();
        // Reaching end of file without a match means the filesystem is not listed.
        if (readLine == null) {
          return false;
        }
      }
      while (!readLine.contains("selinuxfs"));
      return true;
    }
    finally {
      if (fileInputStream != null) {
        fileInputStream.close();
      }
    }
  }

  public static String getSelinuxMountPoint() throws IOException {
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream("/proc/mounts");
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
      String readLine;
      while ((readLine = bufferedReader.readLine()) != null) {
        String[] split = readLine.split(" ");
        // Mount lines are device, mount point, type: for example "selinuxfs /sys/fs/selinux
        // selinuxfs rw 0 0" yields /sys/fs/selinux.
        if (split.length >= 3 && "selinuxfs".equals(split[2])) {
          return split[1];
        }
      }
      // Null means no mounted selinuxfs was found.
      return null;
    }
    finally {
      if (fileInputStream != null) {
        fileInputStream.close();
      }
    }
  }
}
