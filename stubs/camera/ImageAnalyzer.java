// Stand-in for the camera library's image analyzer: gets each frame.
package camera;

public interface ImageAnalyzer { void analyze(ImageProxy image); }
