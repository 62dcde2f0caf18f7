package x5;

/** Stand-in for the maker's request callback. */
public interface a {
    void onResult(boolean success, String msg, Object obj);
}
