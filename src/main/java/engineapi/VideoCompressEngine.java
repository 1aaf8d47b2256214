package engineapi;

/** A video engine; VideoCompressorImpl holds the operations. */
public interface VideoCompressEngine {
}
