package se.lormetec.android.src.utils.datainterfacesclasses.locations
