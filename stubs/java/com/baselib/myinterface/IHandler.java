// Stand-in for baselib's IHandler: the same contract as mylib's, so one helper serves both.
package com.baselib.myinterface;

public interface IHandler extends gioi.developer.mylib.IHandler {
}
