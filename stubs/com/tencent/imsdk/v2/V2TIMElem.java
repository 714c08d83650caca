/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): the content of a message. */
package com.tencent.imsdk.v2;

public class V2TIMElem {

    /** How far a download has come, in bytes. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
