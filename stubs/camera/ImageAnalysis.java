// Stand-in for the camera library's image analysis use case: the analyzer and the executor it runs on.
package camera;

import A.F_2;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    Executor executor;
    F_2 analyzer;

    public void setAnalyzer(Executor executor, F_2 analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }
}
