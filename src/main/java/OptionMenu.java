public final class OptionMenu extends MenuScreen
{
	public final void onCreate()
	{
	}
	public final void selectSlot(int i)
	{
		Game game = (Game)Utils.runner.game;
		// Only slots 0 to 3 apply an option. i indexes options.values directly.
		if(i < 4)
		{
			Utils.setOption(game.session.options.values[i], game.session.optionOrigin);
			Engine.place(-23, game.session.optionAnchor);
		}
	}
}
