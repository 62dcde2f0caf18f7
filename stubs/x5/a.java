package x5;

/**
 * Stand-in for the maker's request callback: the answer of a StkApi call, on the main thread.
 */
public interface a {
    void onResult(boolean success, String msg, Object obj);
}
