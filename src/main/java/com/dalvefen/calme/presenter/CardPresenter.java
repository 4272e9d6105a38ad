package com.dalvefen.calme.presenter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

/**
 * Base class of the presenters behind the editor's cards. The item events of a card's selector
 * button are forwarded to selectorButtonPressed.
 */
public abstract class CardPresenter extends Presenter {

	/**
	 * Registers the selector button of the card. A null button is ignored. The listener sits on
	 * the button itself, so it survives a new model being set on the button.
	 */
	public void registerSelectorButton(AbstractButton selector) {
		if (selector == null)
			return;
		selector.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				selectorButtonPressed(e);
			}
		});
	}

	public abstract void selectorButtonPressed(ItemEvent e);
}
