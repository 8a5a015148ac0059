// Stand-in (see TBS.java): the details of a crash the tracking service hands its listener.
package com.taobao.statistic;

public final class Arg {
}
