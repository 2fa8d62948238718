/*
 * The cache of loaded packs, keyed by boxed pack id.
 */
import java.util.Hashtable;

public class PackStore extends Hashtable
{
}
