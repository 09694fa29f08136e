package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.LinkedList;

public class SoundCheckFunction extends SoundFunction
{
	/**
	 * Drops the streams started with check 1 whose end time has passed and returns how many are
	 * still playing. Both lists are sorted by end time, so the ended ones are at the head.
	 */
	@Override
	public FREObject handle(FREContext context, FREObject[] args)
	{
		LinkedList<Integer> playing = manager.getPlayingSounds();
		LinkedList<Long> endTimes = manager.getEndTimes();
		long now = System.currentTimeMillis();
		while (!endTimes.isEmpty() && endTimes.getFirst() <= now)
		{
			endTimes.removeFirst();
			playing.removeFirst();
		}
		try {
			return FREObject.newObject(playing.size());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

}
