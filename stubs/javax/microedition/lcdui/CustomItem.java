/*
 * Stand-in for MicroEmulator 2.0.4's javax.microedition.lcdui.CustomItem, whose
 * CustomItem never takes the focus: its Form never hands it the keys nor calls
 * its traverse, as a phone's Form does. Own code, with only the members that
 * MoneyGo's items and MicroEmulator's Form use. It takes the emulator's place
 * because the build's classes come before its jar on the class path, and in this
 * package it reaches the package-private side of Item and Form.
 */
package javax.microedition.lcdui;

import org.microemu.device.DeviceFactory;
import org.microemu.device.InputMethod;
import org.microemu.device.InputMethodEvent;
import org.microemu.device.InputMethodListener;

public abstract class CustomItem extends Item {

    /** Registered and removed at once, it takes MicroEmulator's input method from the text field that holds it. */
    private static final InputMethodListener NO_TEXT = new InputMethodListener() {
        public void caretPositionChanged(InputMethodEvent event) {
        }

        public void inputMethodTextChanged(InputMethodEvent event) {
        }

        public int getCaretPosition() {
            return 0;
        }

        public String getText() {
            return "";
        }

        public int getConstraints() {
            return TextField.ANY;
        }
    };

    protected CustomItem(String label) {
        super(label);
    }

    protected abstract int getMinContentWidth();

    protected abstract int getMinContentHeight();

    protected abstract int getPrefContentWidth(int height);

    protected abstract int getPrefContentHeight(int width);

    protected abstract void paint(Graphics g, int w, int h);

    protected void keyPressed(int keyCode) {
    }

    protected boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
        return false;
    }

    protected final void repaint() {
        super.repaint();
    }

    // the Form's side

    int paint(Graphics g) {
        int w = getPrefContentWidth(-1);
        int h = getPrefContentHeight(-1);
        super.paintContent(g);
        g.translate(0, super.getHeight());
        paint(g, w, h);
        if (hasFocus()) {
            g.setColor(0x000000);
            g.drawRect(0, 0, w - 1, h - 1);
        }
        g.translate(0, -super.getHeight());
        return getHeight();
    }

    int getHeight() {
        return super.getHeight() + getPrefContentHeight(-1);
    }

    boolean isFocusable() {
        return true;
    }

    void setFocus(boolean state) {
        if (state && !hasFocus()) {
            // the keys come to this item, also where an Alert left a text field of the form before it holding them
            InputMethod inputMethod = DeviceFactory.getDevice().getInputMethod();
            inputMethod.setInputMethodListener(NO_TEXT);
            inputMethod.removeInputMethodListener(NO_TEXT);
            // as on a phone, the item hears of the focus through its traverse (0: no direction); the owner is
            // null where the form's showNotify meets an item that deleteAll, on another thread, has just taken out
            Screen form = owner;
            traverse(0, form == null ? 0 : form.getWidth(), form == null ? 0 : form.viewPortHeight, new int[4]);
        }
        super.setFocus(state);
    }

    void setOwner(Screen owner) {
        if (owner == null && hasFocus()) {
            // Form.deleteAll keeps the index of the focus. A focused item's form is shown, whose showNotify
            // has run, so the form is left with no focus (-1): its next DOWN or UP frames a shown line
            ((Form) this.owner).focusItemIndex = -1;
        }
        super.setOwner(owner);
    }

    /** How far the Form scrolls to show the whole item, or OUTOFITEM to hand the focus on. */
    int traverse(int gameKeyCode, int top, int bottom, boolean action) {
        if (action) {
            return Item.OUTOFITEM;
        }
        if (gameKeyCode == Canvas.DOWN && bottom < getHeight()) {
            return getHeight() - bottom;
        }
        if (gameKeyCode == Canvas.UP && top > 0) {
            return -top;
        }
        return 0;
    }
}
