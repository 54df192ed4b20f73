/*
 * Carries a FoodItem across an Android Parcel by wrapping it in a Parcelable. writeToParcel hands
 * the wrapped item to the static write, and CREATOR.createFromParcel calls the static read, which
 * builds a new FoodItem and fills it through its setters. Both sides pass an IdentityCollection,
 * so an item that was already written is sent again as only its integer key. read must consume
 * values in exactly the order and with exactly the types write emits them. Each nullable number
 * travels as an int marker followed, when present, by its value; strings and the two primitive int
 * fields go straight through.
 */
package com.ixtero.Calorieofmyfood.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one FoodItem. getParcel returns the same reference the constructor received, so the
 * wrapper makes no copy of its own.
 */
public class FoodItem$$Parcelable
        implements Parcelable, ParcelWrapper<FoodItem>
{

    /**
     * Android looks up this static field when it recreates the wrapper from a Parcel, and it uses
     * newArray when it needs an array of wrappers.
     */
    public static final android.os.Parcelable.Creator<FoodItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FoodItem$$Parcelable>() {


        @Override
        public final FoodItem$$Parcelable createFromParcel(Parcel parcel) {
            // Each createFromParcel call starts read with a new IdentityCollection, so keys seen
            // in one call are not shared with any other call. The parcel must be positioned at
            // data that write produced, or every field after the first mismatch shifts.
            return new FoodItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public final FoodItem$$Parcelable[] newArray(int size) {
            // Only allocates the array; every element stays null until the caller fills it.
            return new FoodItem$$Parcelable[size] ;
        }

    }
            ;
    /**
     * The item that writeToParcel encodes and getParcel returns.
     */
    private FoodItem foodItem;

    /**
     * Wraps an existing item without copying it; later changes to that item show up when it is
     * written.
     */
    public FoodItem$$Parcelable(FoodItem foodItem) {
        this.foodItem = foodItem;
    }

    /**
     * Returns the wrapped instance itself, which for a wrapper from createFromParcel is the object
     * that read built.
     */
    @Override
    public FoodItem getParcel() {
        return foodItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call starts from a new IdentityCollection, so the keys assigned here are
        // independent of any earlier writeToParcel call.
        write(foodItem, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Returns 0, which flags no special contents such as file descriptors. Only ints, doubles
        // and strings are written.
        return  0;
    }

    /**
     * Reads one FoodItem starting at the parcel's current position and leaves the position just
     * past its last field, so callers can read further values afterwards. The leading int is the
     * key that write emitted. A key already held in identityMap returns the earlier instance
     * without consuming any field data, which matches write sending only the key for a repeated
     * item.
     */
    public static FoodItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        FoodItem foodItem;
        // A known key means write sent only the key for this item, so no field values follow it in
        // the parcel.
        if (identityMap .containsKey(identity)) {
            // The key is present but only reserved, so it belongs to an item whose fields are
            // still being read. Returning it would hand out a half-built object, so reading stops
            // with the exception instead.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            foodItem = identityMap .get(identity);
        } else {
            // Takes a slot in identityMap and stores the empty instance in it before any field is
            // read. The item is stored again under the parcel's key once every field is filled.
            int reservation = identityMap .reserve();
            foodItem = new FoodItem();
            identityMap .put(reservation, foodItem);
            Double water;
            // This is the marker for water. Any negative int means null, and no double follows it;
            // otherwise exactly one double follows. Example: write emits -1 for a null value,
            // which reads back as null here, or 1 and then 12.5 for 12.5, which reads back as
            // 12.5.
            if (parcel .readInt()< 0) {
                water = null;
            } else {
                water = parcel .readDouble();
            }
            foodItem .setWater(water);
            Integer potassium;
            if (parcel .readInt()< 0) {
                potassium = null;
            } else {
                // Integer fields such as potassium are read with readInt after their marker. write
                // used writeInt for them, so reading a double here would shift every later field.
                potassium = parcel .readInt();
            }
            foodItem .setPotassium(potassium);
            // The description has no separate marker; the string is read directly from the slot
            // where write put it, between potassium and fiber.
            foodItem .setShrt_Desc(parcel .readString());
            Double fiberTd;
            if (parcel .readInt()< 0) {
                fiberTd = null;
            } else {
                fiberTd = parcel .readDouble();
            }
            foodItem .setFiber_td(fiberTd);
            Double thiamin;
            if (parcel .readInt()< 0) {
                thiamin = null;
            } else {
                thiamin = parcel .readDouble();
            }
            foodItem .setThiamin(thiamin);
            Double gmWeight1;
            if (parcel .readInt()< 0) {
                gmWeight1 = null;
            } else {
                gmWeight1 = parcel .readDouble();
            }
            foodItem .setGmWeight1(gmWeight1);
            Double gmWeight2;
            if (parcel .readInt()< 0) {
                gmWeight2 = null;
            } else {
                gmWeight2 = parcel .readDouble();
            }
            foodItem .setGmWeight2(gmWeight2);
            Double manganese;
            if (parcel .readInt()< 0) {
                manganese = null;
            } else {
                manganese = parcel .readDouble();
            }
            foodItem .setManganese(manganese);
            Integer phosphorous;
            if (parcel .readInt()< 0) {
                phosphorous = null;
            } else {
                phosphorous = parcel .readInt();
            }
            foodItem .setPhosphorous(phosphorous);
            Integer retinol;
            if (parcel .readInt()< 0) {
                retinol = null;
            } else {
                retinol = parcel .readInt();
            }
            foodItem .setRetinol(retinol);
            Double choline;
            if (parcel .readInt()< 0) {
                choline = null;
            } else {
                choline = parcel .readDouble();
            }
            foodItem .setCholine(choline);
            Double sugarTot;
            if (parcel .readInt()< 0) {
                sugarTot = null;
            } else {
                sugarTot = parcel .readDouble();
            }
            // sugar_tot follows choline here because write emitted it in that position; the order
            // of this list is the only thing that ties each value to its field.
            foodItem .setSugar_tot(sugarTot);
            Double selenium;
            if (parcel .readInt()< 0) {
                selenium = null;
            } else {
                selenium = parcel .readDouble();
            }
            foodItem .setSelenium(selenium);
            Double copper;
            if (parcel .readInt()< 0) {
                copper = null;
            } else {
                copper = parcel .readDouble();
            }
            foodItem .setCopper(copper);
            Integer alphaCarot;
            if (parcel .readInt()< 0) {
                alphaCarot = null;
            } else {
                alphaCarot = parcel .readInt();
            }
            foodItem .setAlphaCarot(alphaCarot);
            Integer cholesterol;
            if (parcel .readInt()< 0) {
                cholesterol = null;
            } else {
                cholesterol = parcel .readInt();
            }
            foodItem .setCholesterol(cholesterol);
            Double zinc;
            if (parcel .readInt()< 0) {
                zinc = null;
            } else {
                zinc = parcel .readDouble();
            }
            foodItem .setZinc(zinc);
            Double riboflavin;
            if (parcel .readInt()< 0) {
                riboflavin = null;
            } else {
                riboflavin = parcel .readDouble();
            }
            foodItem .setRiboflavin(riboflavin);
            Double carbohydrates;
            if (parcel .readInt()< 0) {
                carbohydrates = null;
            } else {
                carbohydrates = parcel .readDouble();
            }
            foodItem .setCarbohydrates(carbohydrates);
            Double faSat;
            if (parcel .readInt()< 0) {
                faSat = null;
            } else {
                faSat = parcel .readDouble();
            }
            foodItem .setFaSat(faSat);
            Integer calcium;
            if (parcel .readInt()< 0) {
                calcium = null;
            } else {
                calcium = parcel .readInt();
            }
            foodItem .setCalcium(calcium);
            Double vitB6;
            if (parcel .readInt()< 0) {
                vitB6 = null;
            } else {
                vitB6 = parcel .readDouble();
            }
            foodItem .setVitB6(vitB6);
            Double niacin;
            if (parcel .readInt()< 0) {
                niacin = null;
            } else {
                niacin = parcel .readDouble();
            }
            foodItem .setNiacin(niacin);
            Double pantoAcid;
            if (parcel .readInt()< 0) {
                pantoAcid = null;
            } else {
                pantoAcid = parcel .readDouble();
            }
            foodItem .setPantoAcid(pantoAcid);
            Integer energyKcal;
            if (parcel .readInt()< 0) {
                energyKcal = null;
            } else {
                energyKcal = parcel .readInt();
            }
            // Energy_Kcal is an Integer, unlike protein, fat and carbohydrates, so its value is
            // read as an int.
            foodItem .setEnergy_Kcal(energyKcal);
            Integer magnesium;
            if (parcel .readInt()< 0) {
                magnesium = null;
            } else {
                magnesium = parcel .readInt();
            }
            foodItem .setMagnesium(magnesium);
            Integer betaCarot;
            if (parcel .readInt()< 0) {
                betaCarot = null;
            } else {
                betaCarot = parcel .readInt();
            }
            foodItem .setBetaCarot(betaCarot);
            Double faPoly;
            if (parcel .readInt()< 0) {
                faPoly = null;
            } else {
                faPoly = parcel .readDouble();
            }
            foodItem .setFaPoly(faPoly);
            Double protein;
            if (parcel .readInt()< 0) {
                protein = null;
            } else {
                protein = parcel .readDouble();
            }
            foodItem .setProtein(protein);
            Integer sodium;
            if (parcel .readInt()< 0) {
                sodium = null;
            } else {
                sodium = parcel .readInt();
            }
            foodItem .setSodium(sodium);
            // bookmark is a primitive int in FoodItem and has no marker, so the next int in the
            // parcel is the value itself.
            foodItem .setBookmark(parcel .readInt());
            // The two weight descriptions come in the order write emitted them, weightDesc2 before
            // weightDesc1, with folate between them.
            foodItem .setWeightDesc2(parcel .readString());
            Integer folate;
            if (parcel .readInt()< 0) {
                folate = null;
            } else {
                folate = parcel .readInt();
            }
            foodItem .setFolate(folate);
            foodItem .setWeightDesc1(parcel .readString());
            Double vitE;
            if (parcel .readInt()< 0) {
                vitE = null;
            } else {
                vitE = parcel .readDouble();
            }
            foodItem .setVitE(vitE);
            Double vitD;
            if (parcel .readInt()< 0) {
                vitD = null;
            } else {
                vitD = parcel .readDouble();
            }
            foodItem .setVitD(vitD);
            Double vitC;
            if (parcel .readInt()< 0) {
                vitC = null;
            } else {
                vitC = parcel .readDouble();
            }
            foodItem .setVitC(vitC);
            Integer vitAIU;
            if (parcel .readInt()< 0) {
                vitAIU = null;
            } else {
                vitAIU = parcel .readInt();
            }
            foodItem .setVitAIU(vitAIU);
            Double faMono;
            if (parcel .readInt()< 0) {
                faMono = null;
            } else {
                faMono = parcel .readDouble();
            }
            foodItem .setFaMono(faMono);
            Double fat;
            if (parcel .readInt()< 0) {
                fat = null;
            } else {
                fat = parcel .readDouble();
            }
            foodItem .setFat(fat);
            Double iron;
            if (parcel .readInt()< 0) {
                iron = null;
            } else {
                iron = parcel .readDouble();
            }
            foodItem .setIron(iron);
            Double vitB12;
            if (parcel .readInt()< 0) {
                vitB12 = null;
            } else {
                vitB12 = parcel .readDouble();
            }
            foodItem .setVitB12(vitB12);
            // _id is also a primitive int with no marker, and it sits between vitB12 and Ndb_No.
            foodItem .set_id(parcel .readInt());
            Integer ndbNo;
            if (parcel .readInt()< 0) {
                ndbNo = null;
            } else {
                ndbNo = parcel .readInt();
            }
            foodItem .setNdb_No(ndbNo);
            Double vitK;
            if (parcel .readInt()< 0) {
                vitK = null;
            } else {
                vitK = parcel .readDouble();
            }
            foodItem .setVitK(vitK);
            // Maps the key from the parcel to the finished instance. A later repeat of this key in
            // the same IdentityCollection then returns it from the branch above.
            identityMap .put(identity, foodItem);
        }
        // Returns either the instance stored for a repeated key or the one just filled.
        return foodItem;
    }

    /**
     * Appends one FoodItem in the layout read expects: first an int key, then all fields in a
     * fixed order, but only if the item is not yet in identityMap. When several write calls share
     * one IdentityCollection, writing the same instance twice emits its key and every field the
     * first time, and only that same key the second time.
     */
    public static void write(FoodItem foodItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this instance has no key yet in the collection; otherwise it
        // returns the key assigned when the instance was first written.
        int key = identityMap .getKey(foodItem);
        if (key != (-1)) {
            parcel .writeInt(key);
        } else {
            // put assigns the item its key, and that same int is written so read finds it as the
            // leading identity.
            parcel .writeInt(identityMap .put(foodItem));
            // each nullable value is preceded by a marker: -1 for null, 1 when a value follows
            if (foodItem .getWater() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getWater());
            }
            if (foodItem .getPotassium() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getPotassium());
            }
            // Parcel.writeString encodes a null string itself, so no marker precedes the
            // description.
            parcel .writeString(foodItem .getShrt_Desc());
            if (foodItem .getFiber_td() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getFiber_td());
            }
            if (foodItem .getThiamin() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getThiamin());
            }
            if (foodItem .getGmWeight1() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getGmWeight1());
            }
            if (foodItem .getGmWeight2() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getGmWeight2());
            }
            if (foodItem .getManganese() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getManganese());
            }
            if (foodItem .getPhosphorous() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getPhosphorous());
            }
            if (foodItem .getRetinol() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getRetinol());
            }
            if (foodItem .getCholine() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getCholine());
            }
            if (foodItem .getSugar_tot() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getSugar_tot());
            }
            if (foodItem .getSelenium() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getSelenium());
            }
            if (foodItem .getCopper() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getCopper());
            }
            if (foodItem .getAlphaCarot() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getAlphaCarot());
            }
            if (foodItem .getCholesterol() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getCholesterol());
            }
            if (foodItem .getZinc() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getZinc());
            }
            if (foodItem .getRiboflavin() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getRiboflavin());
            }
            if (foodItem .getCarbohydrates() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getCarbohydrates());
            }
            if (foodItem .getFaSat() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getFaSat());
            }
            if (foodItem .getCalcium() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getCalcium());
            }
            if (foodItem .getVitB6() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getVitB6());
            }
            if (foodItem .getNiacin() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getNiacin());
            }
            if (foodItem .getPantoAcid() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getPantoAcid());
            }
            // Energy_Kcal goes out with writeInt, matching the readInt that read uses for it.
            if (foodItem .getEnergy_Kcal() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getEnergy_Kcal());
            }
            if (foodItem .getMagnesium() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getMagnesium());
            }
            if (foodItem .getBetaCarot() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getBetaCarot());
            }
            if (foodItem .getFaPoly() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getFaPoly());
            }
            if (foodItem .getProtein() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getProtein());
            }
            if (foodItem .getSodium() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getSodium());
            }
            // bookmark and _id are primitive ints and cannot be null, so they go out without a
            // marker.
            parcel .writeInt(foodItem .getBookmark());
            parcel .writeString(foodItem .getWeightDesc2());
            if (foodItem .getFolate() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getFolate());
            }
            parcel .writeString(foodItem .getWeightDesc1());
            if (foodItem .getVitE() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getVitE());
            }
            if (foodItem .getVitD() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getVitD());
            }
            if (foodItem .getVitC() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getVitC());
            }
            if (foodItem .getVitAIU() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getVitAIU());
            }
            if (foodItem .getFaMono() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getFaMono());
            }
            if (foodItem .getFat() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getFat());
            }
            if (foodItem .getIron() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getIron());
            }
            if (foodItem .getVitB12() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(foodItem .getVitB12());
            }
            // _id is written between vitB12 and Ndb_No, and read takes it from the same slot.
            // Moving any write here means moving its matching read in the same way.
            parcel .writeInt(foodItem .get_id());
            if (foodItem .getNdb_No() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeInt(foodItem .getNdb_No());
            }
            if (foodItem .getVitK() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                // vitK is the last field of the item, so read stops after consuming this double.
                parcel .writeDouble(foodItem .getVitK());
            }
        }
    }

}
