/* Stand-in for OkGo's Progress (com.lzy.net:okgo 3.x, not available here): bytes moved so far and in all
 * (totalSize is -1 when the length is not known). */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
