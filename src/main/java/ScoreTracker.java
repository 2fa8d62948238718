/**
 * Listener holding 12 per-entry scores (-1 means unset), a combo count, and a total cached from
 * Engine.computeTotal after each change. onAttach reads the 12 score bytes and then the combo
 * byte, and onRemove writes them back in the same order. onDetach resets every score to -1 and
 * both counters to 0.
 */
public final class ScoreTracker extends Listener
{
	public final void onEvent(InputState state, EventArgs args)
	{
		// In config mode 0 the total is only recomputed. In other modes, a score is stored when
		// flags[0] is set and it is at least the stored value, so an equal score also overwrites.
		boolean flag = ((Game)Engine.display.current).data.config.mode == 0;
		if(!flag)
		{
			int index = state.index;
			int score = state.value;
			if(state.flags[0] && scoreTable[index] <= score)
			{
				scoreTable[index] = score;
				totalScore = Engine.computeTotal(this);
			}
			return;
		}
		totalScore = Engine.computeTotal(this);
	}

	public final void onDetach()
	{
		for(int i = 0; i < scoreTable.length; i++)
		{
			scoreTable[i] = -1;
		}

		comboCount = 0;
		totalScore = 0;
	}

	public final void onAttach(RecordBuffer buffer)
	{
		for(int i = 0; i < 12; i++)
			scoreTable[i] = Engine.readByte(buffer);

		totalScore = Engine.computeTotal(this);
		comboCount = Engine.readByte(buffer);
	}

	public final void onRemove(RecordBuffer buffer)
	{
		for(int i = 0; i < 12; i++)
			Toolkit.writeByte((byte)scoreTable[i], buffer);

		Toolkit.writeByte((byte)comboCount, buffer);
	}

	public ScoreTracker()
	{
		comboCount = 0;
		scoreTable = new int[12];
		for(int i = 0; i < scoreTable.length; i++)
		{
			scoreTable[i] = -1;
		}

	}

	public int scoreTable[] = null;
	public int totalScore;
	public int comboCount;
}
