import java.io.ByteArrayOutputStream;
import javax.microedition.rms.RecordStore;

/** The bytes of one record of the game's record store, read from the start or written to the end. */
public class RecordBuffer
{
	public ByteArrayOutputStream out = new ByteArrayOutputStream();
	public byte[] data;
	public int pos;

	public RecordBuffer()
	{
	}

	public RecordBuffer(RecordStore store, int id) throws Exception
	{
		// getRecord throws for an id the store lacks.
		data = store.getRecord(id);
	}

	public void store(RecordStore store, int id) throws Exception
	{
		byte[] bytes = out.toByteArray();
		// Empty records are added until the id exists, since setRecord needs an existing record.
		while(store.getNextRecordID() <= id)
			store.addRecord(null, 0, 0);
		store.setRecord(id, bytes, 0, bytes.length);
	}
}
