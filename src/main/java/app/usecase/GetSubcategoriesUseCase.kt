package app.usecase

import app.data.repository.SubcategoryRepositoryImpl

/**
 * Gives the charge screen the catalog's subcategories; it reads them straight from [repository].
 */
class GetSubcategoriesUseCase(val repository: SubcategoryRepositoryImpl)
