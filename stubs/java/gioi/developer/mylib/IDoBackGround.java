// Stand-in for the maker's mylib IDoBackGround: background work, then a UI-thread completion.
package gioi.developer.mylib;

public interface IDoBackGround {
	void onDoBackGround(boolean isCancelled);

	void onComplelted();
}
