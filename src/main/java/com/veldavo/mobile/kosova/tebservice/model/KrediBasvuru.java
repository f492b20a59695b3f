package com.veldavo.mobile.kosova.tebservice.model;

import java.util.List;

import app.serialization.c_2;

public class KrediBasvuru {
	/**
	 * The list is null until assigned, so check it before iterating.
	 */
	@c_2("BASVURU_ARR")
	public List<KrediBasvuruItem> basvuruKrediArr;
}
