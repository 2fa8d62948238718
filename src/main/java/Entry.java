/**
 * A label subtype; MenuList ticks and draws its entries as these.
 */
public class Entry extends Label
{
}
