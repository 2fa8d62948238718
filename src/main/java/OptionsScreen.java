/**
 * Scene listing control options backed by the player's InputState. init opens the layout resource.
 * onShow binds options 0, 19 and 2 to elements 5 to 7, and option 15 to element 8 only on touch
 * devices. Without touch, it preselects element 4 instead. Label 9 shows keys 18 and 19 as one
 * formatted pair. layout refreshes the options before the base layout, and restart redraws the
 * list first.
 */
public final class OptionsScreen extends Scene
{
	public final void init()
	{
		super.init();
		resource = Engine.openResource(393228);
	}

	public final void layout()
	{
		Toolkit.refreshOptions(this);
		super.layout();
	}

	public final void onShow()
	{
		super.onShow();
		Resource res = resource.content;
		menu = Toolkit.getContainer(res, 1);
		target = Engine.getListView(res, 2);
		fader = Toolkit.getContainer(res, 3);
		Engine.setScroll(target, 0);
		InputState controls = Engine.getPlayer().inputState;
		Engine.bindOption(controls, (byte)0, 5, this);
		Engine.bindOption(controls, (byte)19, 6, this);
		Engine.bindOption(controls, (byte)2, 7, this);
		if(!Engine.hasTouch(Engine.getPlayer()))
		{
			Container selected = Toolkit.getContainer(res, 4);
			// Linear search for element 4 among the list's children; without a match, the
			// selection stays as it was.
			for(int i = 0; i < target.count; i++)
			{
				if(Engine.getChild(i, target) == selected)
				{
					Toolkit.selectIndex(target, i);
					break;
				}
			}
		} else
		{
			Engine.bindOption(controls, (byte)15, 8, this);
		}
		Label label = Engine.getLabel(res, 9);
		Toolkit.setText(Toolkit.format(Engine.packPair(controls.keys[18], controls.keys[19]), (byte)3), label);
	}

	public final void restart()
	{
		target.invalidate();
		super.restart();
	}

	public OptionsScreen(BaseScreen p, SoftKey left, SoftKey right)
	{
		super(p, left, right);
	}
}
