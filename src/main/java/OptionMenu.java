public final class OptionMenu extends MenuScreen
{
	public final void onCreate()
	{
	}
	public final void selectSlot(int slot)
	{
		Game game = (Game)Utils.runner.game;
		// Only slots 0 to 3 apply an option. slot indexes options.values directly.
		if(slot < 4)
		{
			Utils.setOption(game.session.options.values[slot], game.session.optionOrigin);
			Engine.place(-23, game.session.optionAnchor);
		}
	}
}
