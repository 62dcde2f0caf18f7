package com.stark.downloader;

/** Stand-in for the maker's download failure. */
public class FailCause {
    public final Exception error;

    public FailCause(Exception error) {
        this.error = error;
    }
}
