// Stand-in for the platform SDK's update options, as CheckUpdateConter reads them.
package cn.midedor.checkupdate;

public final class CheckUpdateOption {

    String appName;
    String fileName;
    String newAppUrl;
    boolean isForceUpdate;

    public static final class Builder {

        private final CheckUpdateOption option = new CheckUpdateOption();

        public Builder setAppName(String appName) {
            option.appName = appName;
            return this;
        }

        public Builder setFileName(String fileName) {
            option.fileName = fileName;
            return this;
        }

        public Builder setNewAppUrl(String newAppUrl) {
            option.newAppUrl = newAppUrl;
            return this;
        }

        public Builder setIsForceUpdate(boolean isForceUpdate) {
            option.isForceUpdate = isForceUpdate;
            return this;
        }

        public CheckUpdateOption build() {
            return option;
        }
    }
}
