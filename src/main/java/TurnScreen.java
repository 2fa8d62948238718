/*
 * A screen that drives a Menu bound to key 2 of the session's key layer and shows a status icon
 * once it is ready. bindFocus loads the sprite sheet and, when the screen is unlocked, the status
 * icon. hasFocusItem reports ready only after both have loaded. onHide and onSwitch each build a
 * new Menu and bind it to key 2, while onPause and releaseResources empty it through clearList.
 * onLoad hides and disables both buttons, and onPause shows and enables them again, except the
 * right button on screen 22.
 */
import java.util.Vector;

public class TurnScreen extends BaseScreen
{
	/**
	 * Read when each object is built, so the game's session must already exist.
	 */
	public Layer mapLayer = ((Game)Utils.runner.game).session.keys;
	public SpriteSheet sprite;
	public Menu list;
	public void onEnter()
	{
		Status status = ((Game)Utils.runner.game).session.status;
		// showing stops a second showStatus call until onShow clears it.
		if(Utils.isActive() && !status.showing && !Utils.isLocked(this))
		{
			StatusEntry entry = status.entry;
			if(entry.icon != null && Utils.isReady(entry.icon))
			{
				status.showing = true;
				Engine.showStatus(0, true, status);
			}
		}
	}
	public void clearList()
	{
		if(list != null)
		{
			MenuList menuList = list;
			Vector menuEntries = menuList.entries;
			// Walks backwards so that removing an entry does not shift the entries still to be
			// visited.
			for(int i = menuEntries.size() - 1; i >= 0; i--)
			{
				Entry entry = (Entry)menuEntries.elementAt(i);
				if(entry != null)
				{
					menuList.remove(entry);
				}
			}
			// Releases key 2 only when a list existed, then drops the list so later calls do
			// nothing.
			Engine.releaseKey((byte)2, ((Game)Utils.runner.game).session.keys);
			list = null;
		}
	}
	public void bindFocus()
	{
		super.bindFocus();
		sprite = Utils.load(1212453);
		if(!Utils.isLocked(this))
		{
			StatusEntry entry = ((Game)Utils.runner.game).session.status.entry;
			if(entry.icon == null)
			{
				entry.icon = Utils.load(491535);
			}
		}
	}
	public void initCursor()
	{
		super.initCursor();
	}
	public void onLoad()
	{
		super.onLoad();
		onEnter();
		Anchor t = leftButton;
		Utils.setEnabled(false, t.view);
		Utils.setVisible(false, (Sprite)t.view);
		Anchor v = rightButton;
		Utils.setEnabled(false, v.view);
		Utils.setVisible(false, (Sprite)v.view);
	}
	public void onShow()
	{
		super.onShow();
		if(Utils.isActive())
		{
			Status status = ((Game)Utils.runner.game).session.status;
			Utils.release(status);
			status.showing = false;
		}
	}
	public void onResume()
	{
		super.onResume();
		Utils.setup((byte)2, (byte)1, false, 100, mapLayer);
	}
	public TurnScreen(int id, int layoutId)
	{
		super(id, layoutId);
		layoutMode = 2;
	}
	public boolean isReady()
	{
		// Ready only while the inherited check passes and key 2 is not down on mapLayer.
		return super.isReady() && !Engine.isDown((byte)2, mapLayer);
	}
	public void onPause()
	{
		if(screenId != 22)
		{
			Anchor v = rightButton;
			Utils.setEnabled(true, v.view);
			Utils.setVisible(true, (Sprite)v.view);
		}
		Anchor t = leftButton;
		Utils.setEnabled(true, t.view);
		Utils.setVisible(true, (Sprite)t.view);
		clearList();
	}
	public void onHide()
	{
		// Each call replaces list without clearing the previous one first.
		list = new Menu(rowCount());
		Layer i = mapLayer;
		Engine.bindMenu((byte)2, list, markerX(), i);
	}
	public void onExit()
	{
		super.onExit();
		Utils.setup((byte)2, (byte)1, false, 100, mapLayer);
	}
	public boolean isTransparent()
	{
		// Uses the same test as isReady, built on super.isReady.
		return super.isReady() && !Engine.isDown((byte)2, mapLayer);
	}
	public void onSwitch(int id)
	{
		list = new Menu(columnCount());
		Layer i1 = mapLayer;
		Engine.bindMenu((byte)2, list, markerY(), i1);
	}
	public int rowCount()
	{
		return 2;
	}
	public int columnCount()
	{
		return 2;
	}
	public void releaseResources()
	{
		clearList();
		if(sprite != null)
		{
			Engine.free(sprite);
			sprite = null;
		}
		super.releaseResources();
	}
	public boolean hasFocusItem()
	{
		// sprite is null before bindFocus and after releaseResources, which makes this false.
		boolean flag1 = sprite != null && Utils.isReady(sprite);
		if(!super.hasFocusItem() || !flag1)
		{
			return false;
		}
		// A locked screen skips the status icon check.
		if(!Utils.isLocked(this))
		{
			StatusEntry entry = ((Game)Utils.runner.game).session.status.entry;
			if(entry.icon == null || !Utils.isReady(entry.icon))
			{
				return false;
			}
		}
		return true;
	}
	public int markerX()
	{
		return 0;
	}
	public int markerY()
	{
		return 0;
	}
	public void onTick()
	{
		Game game = (Game)Utils.runner.game;
		// Sets music 3 before the inherited tick runs.
		Utils.setMusic(3, game.session.music);
		super.onTick();
	}
}
