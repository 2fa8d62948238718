/**
 * Node in a chain linked through next, used by messages to hand the stage's top slot from node to
 * node. -118 detaches the sender. -117 links this node with the stage top or with its own next,
 * depending on stage.flag. -116 unlinks every node from the sender up to this one. -115 passes
 * along the chain to its last node, which then becomes the top. Only these four messages return
 * true.
 */
public final class LinkedNode extends Container
{
	public LinkedNode next;

	public final boolean handleMessage(Widget sender, int msg, int arg)
	{
		switch(msg)
		{
		case -118:
			Engine.setParent((Container) null, sender);
			return true;
		case -117:
		{
			Stage stage = Engine.display.current;
			byte flag = stage.flag;
			Widget other;
			// Flag 1 takes the stage top as the other node; any other flag takes this node's next.
			if(flag == 1)
				other = stage.top;
			else
				other = this.next;
			LinkedNode node = (LinkedNode) other;
			Container newParent = null;
			if(other != null)
			{
				// a node without a parent takes over the parent of the node it replaces
				if(this.parent == null)
					newParent = other.parent;
				// With flag 1, the old top is told to unlink nodes up to this one, and this node
				// becomes the top. With flag 2, the other node is detached directly.
				if(flag == 1)
				{
					Toolkit.post(node, -116, -1, this);
					stage.top = this;
				} else if(flag == 2)
				{
					Engine.setParent((Container) null, (Widget) node);
				}
				if(newParent != null)
					Engine.setParent(newParent, (Widget) this);
			}
			// The counter and flag are reset even when there was no other node.
			stage.counter = 0;
			invalidate();
			stage.flag = 0;
			return true;
		}
		case -116:
		{
			LinkedNode following;
			// The walk stops only on reaching this node, so it must be reachable through next from
			// the sender. Each visited node loses its link and is posted -118.
			for(LinkedNode node = (LinkedNode) sender; node != this; node = following)
			{
				following = node.next;
				node.next = null;
				Toolkit.post(node, -118, -1, following);
			}
			return true;
		}
		case -115:
			// Not the last node yet: this node detaches and forwards the message to its next node.
			if(this.next != null)
			{
				Engine.setParent((Container) null, (Widget) this);
				Toolkit.post(sender, msg, arg, this.next);
			} else
			{
				Stage stage = Engine.display.current;
				// The last node tells the old top to unlink nodes up to it, then takes the top
				// slot.
				Toolkit.post(stage.top, -116, -1, this);
				stage.top = this;
				stage.flag = 0;
				Stage current = Engine.display.current;
				LinkedNode node1 = current.top;
				LinkedNode node2 = node1.next;
				if(node2 != null)
				{
					Stage target = Engine.display.current;
					target.flag = 1;
					target.invalidate();
					Toolkit.post(target.top, -117, -3, node2);
				} else
				{
					current.invalidate();
					current.top = null;
					Engine.setParent((Container) null, (Widget) node1);
				}
			}
			return true;
		default:
			return false;
		}
	}
}
