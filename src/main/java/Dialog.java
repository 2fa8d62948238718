/**
 * An Overlay whose assets come from the resource loaded in init, so init must run before onShow,
 * which binds menu, sound, target and fader from that blob. onHide moves sound to the height of
 * target's first child.
 */
public final class Dialog extends Overlay
{
	public final void layout()
	{
		Utils.shift(0, -10, anchor);
		super.layout();
	}
	public final void init()
	{
		super.init();
		resource = Utils.load(131076);
	}
	public final void onShow()
	{
		super.onShow();
		Blob blob = resource.blob;
		menu = Engine.widget(blob, 1);
		sound = Engine.sound(blob, 2);
		target = Utils.unit(blob, 3);
		fader = Engine.widget(blob, 4);
	}
	public Dialog(BaseScreen screen, Anchor anchor, Anchor anchor2)
	{
		super(screen, anchor, anchor2);
		savedTimer = 0;
	}
	public final void onHide()
	{
		super.onHide();
		short height = ((Graphic)Utils.child(0, target)).height;
		Utils.setPosition(sound.x, height, sound);
	}
}
