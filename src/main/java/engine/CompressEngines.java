/*
 * Holds one shared engine; callers cast it to VideoCompressorImpl to run its operations.
 */
package engine;

import engineapi.VideoCompressEngine;
import engineimpl.VideoCompressorImpl;

public class CompressEngines {
    public static VideoCompressEngine engine = new VideoCompressorImpl();
}
