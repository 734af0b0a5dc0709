// Stand-in for baselib's IDoBackGround: the same contract as mylib's, so one helper serves both.
package com.baselib.myinterface;

public interface IDoBackGround extends gioi.developer.mylib.IDoBackGround {
}
