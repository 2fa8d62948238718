/**
 * A gauge with nothing added.
 */
public class Scale extends Gauge
{
}
