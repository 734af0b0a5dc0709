// Stand-in for the maker's mylib IHandler: a piece of work run on the UI thread.
package gioi.developer.mylib;

public interface IHandler {
	void doWork();
}
