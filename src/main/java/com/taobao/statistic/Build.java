/*
 * Reports fixed build metadata: a combined info string, plus its build number and version as
 * separate values.
 */
package com.taobao.statistic;

public class Build implements IBuild {
    @Override
    public String getBuildInfo() {
        return "Usertrack_Android_Version(1.2.5)_Build(637)_Release";
    }

    @Override
    public int getBuildNumber() {
        return 637;
    }

    @Override
    public String getBuildVersion() {
        return "1.2.5";
    }
}
