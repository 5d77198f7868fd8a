/*
 * Shared physics constants: three one-letter tags for body data, 16-bit category and mask pairs
 * for collision filtering, and friction values.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

public interface Filters
{
	//Collision filter categories and masks for the physics bodies

	final static String PRZEDMIOT_DATA = "p";
	final static String GROUND_DATA = "g";
	final static String OBSTACLE_WITH_SENSOR_DATA = "o";

	/**
	 * 0xFFEF does not fit in a short, so the cast keeps its low 16 bits; the mask is all ones
	 * except 0x0010, the category bit given to KlatkaKolo, PrzyczepaKoloPrzod, PrzyczepaOska and
	 * PrzedmiotSpadniety.
	 */
	final static short TraktorKoloPrzod_mask = (short)0xFFEF;
	final static short TraktorKoloPrzod_category = 0x0020;

	/**
	 * 0xFFE7 clears two bits, 0x0010 and 0x0008, the second being the category of Zaczep and Rope.
	 */
	final static short TraktorKoloTyl_mask = (short)0xFFE7;
	final static short TraktorKoloTyl_category = 0x0004;

	final static short Traktor_mask = (short)0xFFDF;
	final static short Traktor_category = 0x0001;

	final static short KlatkaKolo_mask = (short)0xFFFD;
	final static short KlatkaKolo_category = 0x0010;

	final static short Przyczepa_mask = (short)0xFFEF;
	final static short Przyczepa_category = 0x0001;

	final static short PrzyczepaKoloPrzod_mask = (short)0xFFFF;
	final static short PrzyczepaKoloPrzod_category = 0x0010;

	final static short Zaczep_mask = (short)0xFFED;
	final static short Zaczep_category = 0x0008;

	final static short Przedmiot_mask = (short)0xFFFF;
	final static short Przedmiot_category = 0x0002;

	/**
	 * 0xFFE5 clears 0x0010, 0x0008 and 0x0002, so Przedmiot's category is left out too.
	 */
	final static short PrzedmiotSpadniety_mask = (short)0xFFE5;
	final static short PrzedmiotSpadniety_category = 0x0010;

	final static short Rope_mask = (short)0xFFE5;
	final static short Rope_category = 0x0008;

	final static short TraktorBlotnik_mask = (short)0xFFFF;
	final static short TraktorBlotnik_category = 0x0001;

	final static short PrzyczepaOska_mask = (short)0xFFFF;
	final static short PrzyczepaOska_category = 0x0010;
	
	/**
	 * 0xFFC0 clears the low six bits, 0x0001 through 0x0020, which covers every other category
	 * defined here.
	 */
	final static short ObiektMostu_mask = (short)0xFFC0;
	final static short ObiektMostu_category = 0x0040;

	//GAMME Settings

	public static final float TraktorsKoloTylFriction = 2.0f;
	public static final float GROUND_FRICTION = 3f;
	public static final float GROUND_FRICTION_WINTER = 0.5f;
}
