// Stand-in for the camera library's image analysis use case: the analyzer and the executor it runs on.
package camera;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    Executor executor;
    ImageAnalyzer analyzer;

    public void setAnalyzer(Executor executor, ImageAnalyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }
}
