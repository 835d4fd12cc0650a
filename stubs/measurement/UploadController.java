// Stand-in for the measurement SDK's upload scheduler; start-up only registers it with the core.
package measurement;

public class UploadController extends Component {
    public UploadController(MeasurementCore core) {
        super(core);
    }
}
