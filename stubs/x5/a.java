package x5;

/** Stand-in for the maker's request callback: a StkApi answer, on the main thread. */
public interface a {
    void onResult(boolean success, String msg, Object obj);
}
