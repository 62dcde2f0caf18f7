package com.stark.downloader;

/** Stand-in for the maker's download failure: the error that stopped it. */
public class FailCause {
    public final Exception error;

    public FailCause(Exception error) {
        this.error = error;
    }
}
