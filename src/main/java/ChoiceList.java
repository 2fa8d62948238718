/**
 * A Sound subtype that adds nothing, so it behaves as a list view.
 */
public class ChoiceList extends Sound
{
}
