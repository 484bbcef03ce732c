/*
 * Filters the current outlet's products by label for search and keeps a recent-search list for
 * each brand in the repository's map. `outlet` must be set before use: without it, filtering
 * publishes an empty list and recording a search does nothing. Recent lists are changed in place
 * inside the repository map. They are written out through the repository when the view model is
 * cleared.
 */
package com.galtatia.categoryAndMenu.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MenuSearchFragmentViewModel @Inject constructor(private val repository: MenuSearchRepository) :
    ViewModel() {

    var outlet: SOutlet? = null

    private val _recentSearchesLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val recentSearchesLiveData: LiveData<List<String>> = _recentSearchesLiveData
    private val _searchResultsLiveData: MutableLiveData<List<SProduct>> = MutableLiveData()
    val searchResultsLiveData: LiveData<List<SProduct>> = _searchResultsLiveData
    val searchedProducts : MutableList<SProduct> = mutableListOf()

    fun filterProducts(queryString: String){
        val filteredProducts = mutableListOf<SProduct>()
        // Matching uses the trimmed query and ignores case. A blank query publishes an empty list,
        // not every product.
        if (queryString.trim().isNotEmpty()){
            outlet?.categories?.forEach {category ->
                category.products.forEach { product ->
                   if (product.label.contains(queryString.trim(), true)){
                        filteredProducts.add(product)
                   }
                }
            }
        }

        _searchResultsLiveData.value = filteredProducts
    }

    fun recentSearchList(): MutableList<String> {
        // With no outlet, brand 1's list is returned, even though addToRecentSearchList records
        // nothing without an outlet.
        val brandID: Int = outlet?.brand_id ?: 1
        return if (repository.recentSearchMap.containsKey(brandID)) {
            repository.recentSearchMap[brandID]!!
        } else {
            // Stores the new empty list first, so the caller's later in-place edits land in the
            // repository map.
            repository.recentSearchMap[brandID] = mutableListOf()
            repository.recentSearchMap[brandID]!!
        }
    }

    fun addToRecentSearchList(searchTerm: String) {
        if (outlet == null) return
        val brandID: Int = outlet!!.brand_id
        if (repository.recentSearchMap.containsKey(brandID)) {
            val searchList = repository.recentSearchMap[brandID]!!
            val index = searchList.indexOf(searchTerm)
            // Moves a repeated term to the front, or drops the oldest term once five are held. For
            // example, [a,b,c,d,e] plus "c" gives [c,a,b,d,e], and plus "f" gives [f,a,b,c,d].
            if (index != -1) {
                searchList.removeAt(index)
            } else if (searchList.size >= 5) {
                searchList.removeAt(searchList.size - 1)
            }
            searchList.add(0, searchTerm)
        } else {
            repository.recentSearchMap[brandID] = mutableListOf(searchTerm)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Recent searches are written out only here, when the view model is destroyed.
        repository.writeRecentSearchSharedPref()
    }
}
