package qp.midedor.thdz;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name ends with the application ID from BuildConfig.
     */
    public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.cn.midedor.thdz.baidu";
  }
}
