/**
 * Routes widget events for a screen, and owns the screen view, the cursor container and two soft
 * keys, which it builds and later tears down. dispatchEvent first passes certain menu messages to
 * Engine.forward. It then answers item selection and action-enable queries itself, and handles key
 * presses and releases; while cheat input is enabled, digit keys are matched against the game's
 * cheat code table. bindFocus must run before onLoad, because onLoad builds the view and cursor
 * from the levelData that bindFocus loads. releaseResources detaches and clears what onLoad set
 * up. Subclasses override the empty or fixed-result hooks.
 */
public class BaseScreen extends ScreenController {
	public int layoutMode;

	public int screenId;

	public int actionCount;

	public ResourceHandle focusItem;

	public ScreenView screenView;

	public int layoutId;

	public Resource levelData;

	public Container cursor;

	public SoftKey rightButton;

	public SoftKey leftButton;

	public BaseScreen parentScreen;

	public MenuBar menuPanel;

	/**
	 * Returns whether the message was consumed. Messages -127, -126, -128 and -125 are always
	 * forwarded to Engine first, and -122 only when arg is nonzero. -126, -128 and -122 are not
	 * handled further here, so they return false.
	 */
	public boolean dispatchEvent(Widget sender, int msg, int arg) {
		boolean processed = false;
		if ((msg == -127 || msg == -126 || msg == -128 || msg == -125 || msg == -122)
				&& (msg != -122 || arg != 0))
			Engine.forward(this, sender, msg, arg);
		switch (msg) {
		case -127:
			processed = onItemSelected((MenuItem) sender, arg);
			break;
		case -125: {
			MenuItem item = (MenuItem) sender;
			// An enable query is answered only for arg 0; any other arg reports false.
			processed = arg == 0 ? isActionEnabled(item.actionId) : false;
			break;
		}
		case -121:
		case -120:
		case -119: {
			// -121 is a release and -120 a press. -119 skips both the cheat input and
			// isKeyHandled, so it can only drive the soft keys below.
			boolean released = (msg == -121);
			boolean handled = false;
			if (msg != -119) {
				CheatInput input = ((Game) Engine.display.current).data.cheatInput;
				boolean consumed = false;
				if (!released) {
					// While cheat input is enabled, every press is consumed whether or not it
					// matches, and the idle timer restarts.
					if (input.enabled) {
						input.idleTime = 0;
						boolean failed = true;
						matching: {
							// digit keys extend the typed sequence, which is compared against every code
							if (arg >= 7 && arg <= 16) {
								input.keys[input.count++] = arg;
								CheatCode[] infos = ((Game) Engine.display.current).data.cheatCodes;
								// All 26 slots are checked, and null slots are skipped.
								for (int i = 0; i < 26; i++) {
									CheatCode info = infos[i];
									if (info != null) {
										int[] buf1 = input.keys;
										int len1 = input.count;
										int[] buf2 = info.sequence;
										int min = info.length;
										int targetLen = info.digits;
										// Only the overlap of the typed keys and the code's
										// sequence is compared. For a 4-key sequence with 2
										// digits, 3 matching keys give a prefix match (1), and 6
										// keys whose first 4 match give a complete match (2).
										int cmpLen = (len1 < min) ? len1 : min;
										// 0: mismatch, 1: prefix matches, 2: complete with all digits
										int matchType;
										int j = 0;
										while (true) {
											if (j >= cmpLen) {
												if (len1 == min + targetLen) {
													matchType = 2;
												} else {
													matchType = 1;
												}
												break;
											}
											if (buf1[j] != buf2[j]) {
												matchType = 0;
												break;
											}
											++j;
										}
										// A complete match activates the code and resets the
										// input, then leaves through the labelled break so the
										// reset for a failed match is skipped.
										if (matchType == 2) {
											if (info.noArgument) {
												info.activate();
											} else {
												int[] buf = input.keys;
												int len = input.count;
												int value = 0;
												// Builds the value from the last `digits` keys, with
												// key codes 7..16 standing for 0..9. For example,
												// keys 9 then 7 with 2 digits give 2*10+0 = 20.
												for (int k = info.digits - 1; k >= 0; --k) {
													int v = buf[len - 1 - k];
													value = value * 10 + ((v >= 7 && v <= 16) ? v - 7 : -1);
												}
												info.activateWithValue(value);
											}
											Toolkit.resetInput(input);
											break matching;
										}
										// Any code still matching as a prefix keeps the typed
										// sequence; if none does, the input is reset below.
										if (matchType == 1)
											failed = false;
									}
								}
							}
							if (failed)
								Toolkit.resetInput(input);
						}
						consumed = true;
					} else if (arg == 7 && input.pendingKey == 0) {
						input.pendingKey = arg;
						input.holdTime = 0;
						Engine.display.current.timers.start(input.task);
					}
				} else {
					// Any release clears the pending key.
					input.pendingKey = 0;
				}
				handled = consumed;
			}
			// Unconsumed events go to the subclass hooks: releases to isKeyAllowed, presses to
			// isKeyHandled.
			if (!handled) {
				if (released)
					handled = isKeyAllowed(arg);
				else if (msg == -119)
					handled = false;
				else
					handled = isKeyHandled(arg);
			}
			// Unhandled key 6 drives the left soft key and key 5 the right one. The key shows as
			// pressed on a press and unpressed on a release, and the event counts as processed.
			if (!handled) {
				if (arg == 6) {
					Toolkit.setPressed(!released, leftButton);
					processed = true;
					break;
				}
				if (arg == 5) {
					Toolkit.setPressed(!released, rightButton);
					processed = true;
					break;
				}
			}
			processed = handled;
			break;
		}
		default:
			break;
		}
		return processed;
	}

	public boolean hasFocusItem() {
		// True only while a focus item exists and Engine still reports it pending.
		return focusItem != null && Engine.isPending(focusItem);
	}

	public void onUpdate() {
		screenView.invalidate();
	}

	public void bindFocus() {
		// levelData is the content of the opened layout resource, which initCursor and onLoad
		// read.
		focusItem = Engine.openResource(layoutId);
		levelData = focusItem.content;
	}

	public void onShow() {
	}

	public void onTick() {
		// Every tick runs onEnter, except on screen 40.
		if (screenId != 40)
			onEnter();
	}

	public boolean isKeyAllowed(int key) {
		return false;
	}

	public boolean isReady() {
		return true;
	}

	public boolean isKeyHandled(int key) {
		return false;
	}

	public void initCursor() {
		Resource data = levelData;
		// Element 0 of the layout is the cursor container; the data is then marked with state 2.
		cursor = (Container) Toolkit.getElement(0, data);
		data.state = 2;
	}

	public boolean isActionEnabled(int actionId) {
		// Action 0 is never enabled; any other action is looked up in the game's action flags.
		if (actionId == 0)
			return false;
		return Toolkit.hasFlag(actionId, ((Game) Engine.display.current).data.actionFlags);
	}

	public void onLoad() {
		// The view and cursor are created only while screenView is null, so a repeated onLoad
		// reuses them until releaseResources clears the view.
		if (screenView == null) {
			Widget game = (Game) Engine.display.current;
			screenView = new ScreenView();
			screenView.owner = this;
			Engine.setBounds(game.x, game.y, game.width, game.height, screenView);
			initCursor();
		}
		
		// The menu panel is detached from its parent and given a coloured fill as a child.
		if (menuPanel != null) {
			MenuBar panel = menuPanel;
			Engine.setParent((Container) null, (Widget) panel);
			Fill background = new Fill();
			Toolkit.setColor(Toolkit.rgb(12, 98, 195), background);
			Engine.setParent(panel, background);
		}
		
		if (cursor != null) {
			// Container 1 of the layout holds the soft key items: child 2 goes to the right key
			// and child 3 to the left key.
			Container parent = Toolkit.getContainer(levelData, 1);
			rightButton.item = (MenuItem) Engine.getChild(2, parent);
			leftButton.item = (MenuItem) Engine.getChild(3, parent);
			Engine.setParent((Container) screenView, (Widget) cursor);
		}
	}

	public void releaseCursor() {
		// Creates widget type 115 from pack 1212453, adds it to the cursor, brings it to the front
		// and gives it focus.
		if (cursor != null) {
			Widget widget = Toolkit.createWidget(Engine.getPack(1212453), 115);
			Engine.setParent(cursor, widget);
			Engine.bringToFront(widget, widget.parent);
			Toolkit.focus(widget);
		}
	}

	public boolean onItemSelected(MenuItem item, int index) {
		return false;
	}

	public boolean isTransparent() {
		return true;
	}

	public void releaseResources() {
		// The view's timers are stopped before the view is dropped.
		if (screenView != null)
			Engine.display.current.timers.stop(screenView);
		screenView = null;
		rightButton.item = null;
		leftButton.item = null;
		if (menuPanel != null)
			Engine.setParent((Container) null, (Widget) menuPanel);
		if (cursor != null) {
			Engine.setParent((Container) null, (Widget) cursor);
			cursor = null;
		}
		// The resource is released only when levelData is set, so calling this twice is harmless.
		// A later onLoad needs bindFocus again, because levelData is now null.
		if (levelData != null) {
			Toolkit.release(focusItem);
			focusItem = null;
			levelData = null;
		}
	}

	public void onMenu() {
	}

	public void onHide() {
	}

	public void onExit() {
	}

	public void onPause() {
	}

	public void onFrameEnd() {
	}

	public boolean canEnter(int id) {
		return true;
	}

	public void onEnter() {
	}

	public void onCommand(int id, int action) {
	}

	public void onSwitch(int id) {
	}

	public BaseScreen(int id, int layoutId) {
		this.layoutId = layoutId;
		layoutMode = 0;
		screenId = id;
		actionCount = 0;
		// The soft keys and menu panel are created here so that onLoad and releaseResources can
		// use them without null checks; subclasses such as TableScreen change layoutMode to 4.
		rightButton = new SoftKey();
		leftButton = new SoftKey();
		menuPanel = new MenuBar();
	}
}
